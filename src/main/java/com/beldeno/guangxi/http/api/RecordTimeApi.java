/*
 * Posts one study-time record for a section. The chapter, section, course and plan ids, the plan
 * name, the hour count, the year and a token go out as string parameters. Bean reads back a
 * learnable flag and a token, so both the request and the response carry a token field.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class RecordTimeApi implements IRequestApi {

    private String chapterId;
    private String continuePlanId;
    private String continuePlanName;
    /**
     * Kept as text, so the caller formats the number, such as "1.5", before setting it.
     */
    private String countHours;
    private String courseId;
    private String hourYear;
    private String sectionId;
    private String token;

    public RecordTimeApi setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public RecordTimeApi setContinuePlanId(String continuePlanId) {
        this.continuePlanId = continuePlanId;
        return this;
    }

    public RecordTimeApi setContinuePlanName(String continuePlanName) {
        this.continuePlanName = continuePlanName;
        return this;
    }

    public RecordTimeApi setCountHours(String countHours) {
        this.countHours = countHours;
        return this;
    }

    public RecordTimeApi setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public RecordTimeApi setHourYear(String hourYear) {
        this.hourYear = hourYear;
        return this;
    }

    public RecordTimeApi setSectionId(String sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    /**
     * Returns this like the other setters, so all eight can be chained in any order.
     */
    public RecordTimeApi setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/add-class-hour-record";
    }

    public static class Bean {

        /**
         * False when the key is missing, so a response without learnable reads the same as one
         * that sends false.
         */
        @SerializedName("learnable")
        private boolean learnable;
        @SerializedName("token")
        private String token;

        public boolean isLearnable() {
            return learnable;
        }

        public void setLearnable(boolean learnable) {
            this.learnable = learnable;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
