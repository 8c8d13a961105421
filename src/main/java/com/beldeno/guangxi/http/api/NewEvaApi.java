/*
 * Sends an evaluation of a course and its teacher. The two star ratings, the text and the target
 * id go out as string parameters to the path from getApi.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class NewEvaApi implements IRequestApi {

    private String courseStar;
    private String evaluationContent;
    private String id;
    private String teacherStar;

    public NewEvaApi setCourseStar(String courseStar) {
        this.courseStar = courseStar;
        return this;
    }

    public NewEvaApi setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
        return this;
    }

    public NewEvaApi setId(String id) {
        this.id = id;
        return this;
    }

    public NewEvaApi setTeacherStar(String teacherStar) {
        this.teacherStar = teacherStar;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/updateMessage";
    }

    /**
     * Has no fields, so any data in the response body is dropped when parsed into it.
     */
    public static class Bean {

    }
}
