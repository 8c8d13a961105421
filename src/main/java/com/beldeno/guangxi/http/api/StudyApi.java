/*
 * Requests a subject-type list for one post type id, which is appended to the path; Bean declares
 * no fields, so none of the reply is mapped.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class StudyApi implements IRequestApi {

    @HttpIgnore
    private int postTypeId;
    public StudyApi setPostTypeId(int postTypeId) {
        this.postTypeId = postTypeId;
        return this;

    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/course/findSubjectTypeList/"+postTypeId;
    }

    public static class Bean {


    }
}
