/*
 * Queries study hours at a fixed path, sends code, idCard, key and name as request parameters, and
 * maps each record of the reply into Bean.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public class StudyTimeApi implements IRequestApi {

    private String code;

    private String idCard;

    private String key;

    private String name;

    /**
     * Each setter returns this, which allows chains like new StudyTimeApi().setCode(c).setName(n).
     */
    public StudyTimeApi setCode(String code) {
        this.code = code;
        return this;
    }
    public StudyTimeApi setIdCard(String idCard) {
        this.idCard = idCard;
        return this;
    }
    public StudyTimeApi setKey(String key) {
        this.key = key;
        return this;
    }
    public StudyTimeApi setName(String name) {
        this.name = name;
        return this;
    }


    @Override
    public String getApi() {
        return "/gx-official-website-server/web/studyHour/findStudyHour";
    }

    /**
     * Implements Serializable so an instance can be written through Java serialization, for
     * example into an Android Bundle.
     */
    public static class Bean implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("postTypeName")
        private String postTypeName;
        @SerializedName("planName")
        private String planName;
        /**
         * Text, not a number, so any sum of hours needs parsing first.
         */
        @SerializedName("studyHour")
        private String studyHour;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPostTypeName() {
            return postTypeName;
        }

        public void setPostTypeName(String postTypeName) {
            this.postTypeName = postTypeName;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getStudyHour() {
            return studyHour;
        }

        public void setStudyHour(String studyHour) {
            this.studyHour = studyHour;
        }
    }
}
