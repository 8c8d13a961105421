/*
 * Describes one request to the study-count endpoint: getApi supplies the fixed path, and the three
 * private fields hold the values given through chained setters. Both counts are kept as strings.
 * Bean declares no fields, so nothing from a reply body can be read through it.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class AddnumberApi implements IRequestApi {
    /**
     * 点击课程播放人数(学习人数)
     * 记录课程的学习人数
     * 点击
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/course/addStudyPeopleNumber";
    }

    //courseId	课程id
//	clickPeopleNumber	点击人数
//	studyPeopleNumber	学习人数
    private String clickPeopleNumber;
    private String courseId;

    public AddnumberApi setClickPeopleNumber(String clickPeopleNumber) {
        this.clickPeopleNumber = clickPeopleNumber;
        return this;
    }

    public AddnumberApi setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public AddnumberApi setStudyPeopleNumber(String studyPeopleNumber) {
        this.studyPeopleNumber = studyPeopleNumber;
        return this;
    }

    private String studyPeopleNumber;

    public static class Bean {
    }
}
