/*
 * Fetches the list of post types with no request parameters. Bean wraps that list as postTypes,
 * and each PostTypesDTO carries an id, a name and an isselect flag that sits outside the JSON
 * mapping.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class ProjectApi implements IRequestApi {

    /**
     * No fields are declared, so the request sends only this path.
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/course/findPostTypes";
    }

    public static class Bean {

        @SerializedName("postTypes")
        private List<PostTypesDTO> postTypes;

        /**
         * Returns null, not an empty list, when the response has no postTypes key.
         */
        public List<PostTypesDTO> getPostTypes() {
            return postTypes;
        }

        public void setPostTypes(List<PostTypesDTO> postTypes) {
            this.postTypes = postTypes;
        }

        public static class PostTypesDTO {
            @SerializedName("postTypeId")
            private int postTypeId;
            @SerializedName("postTypeName")
            private String postTypeName;
            private boolean isselect;

            public boolean isIsselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }

            public int getPostTypeId() {
                return postTypeId;
            }

            public void setPostTypeId(int postTypeId) {
                this.postTypeId = postTypeId;
            }

            public String getPostTypeName() {
                return postTypeName;
            }

            public void setPostTypeName(String postTypeName) {
                this.postTypeName = postTypeName;
            }
        }
    }
}
