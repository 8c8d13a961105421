/*
 * Request for one list of subjects: the id set through the chained setter is joined onto a fixed
 * path, and Bean wraps the list of SubjectTypeDataRespListDTO entries.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Subject types of one post type; postTypeId is appended to the path, not sent as a parameter.
 */
public class TypeListApi implements IRequestApi {

    @HttpIgnore
    private String postTypeId;

    public TypeListApi setPostTypeId(String postTypeId) {
        this.postTypeId = postTypeId;
        return this;
    }

    @Override
    public String getApi() {
        // Plain string concatenation, so a null postTypeId gives a path ending in "/null"; the
        // setter has to be called before sending.
        return "/gx-official-website-server/web/course/findSubjectTypeList/" + postTypeId;
    }

    public static class Bean {

        @SerializedName("subjectTypeDataRespList")
        private List<SubjectTypeDataRespListDTO> subjectTypeDataRespList;

        public List<SubjectTypeDataRespListDTO> getSubjectTypeDataRespList() {
            return subjectTypeDataRespList;
        }

        public static class SubjectTypeDataRespListDTO {
            @SerializedName("id")
            private int id;
            @SerializedName("subjectName")
            private String subjectName;
            private boolean isselect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public boolean isIsselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }
        }
    }
}
