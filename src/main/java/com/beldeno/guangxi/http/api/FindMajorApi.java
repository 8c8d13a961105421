/*
 * Request to a fixed path with no parameters; its response Bean is a two-level tree in which each
 * major carries a list of TypesDTO, each with its own id and name.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Majors and their types for registration. Sends no parameters.
 */
public class FindMajorApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findMajor";
    }

    public static class Bean {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        /**
         * Null when the JSON has no types key, since Gson does not substitute an empty list, so
         * callers should check before iterating.
         */
        @SerializedName("types")
        private List<TypesDTO> types;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<TypesDTO> getTypes() {
            return types;
        }

        public static class TypesDTO {
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
