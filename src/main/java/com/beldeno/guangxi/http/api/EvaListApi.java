/*
 * Fetches the evaluation list for one record id and maps it. The id is not sent as a parameter:
 * getApi appends it to the path, and @HttpIgnore keeps the field out of the request parameters.
 * Bean wraps the list, and each EvaluateDataRespListDTO holds one evaluation with the writer's id,
 * nickname and picture, two star ratings and the text.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class EvaListApi implements IRequestApi {
    @Override
    public String getApi() {
        // The path is built at call time from recordId, so setRecordId must be called first. An id
        // of "15" gives ".../find-evaluate-list/15", while a null recordId makes the concatenation
        // end the path in the text null.
        return "/gx-official-website-server/web/evaluates/find-evaluate-list/" + recordId ;
    }

    @HttpIgnore
    private String recordId;
    public EvaListApi setRecordId(String recordId) {
        this.recordId = recordId;
        return this;
    }


    public static class Bean {

        /**
         * This is null rather than an empty list when the reply omits the key.
         */
        @SerializedName("evaluateDataRespList")
        private List<EvaluateDataRespListDTO> evaluateDataRespList;

        public List<EvaluateDataRespListDTO> getEvaluateDataRespList() {
            return evaluateDataRespList;
        }

        public void setEvaluateDataRespList(List<EvaluateDataRespListDTO> evaluateDataRespList) {
            this.evaluateDataRespList = evaluateDataRespList;
        }

        /**
         * One evaluation row. recordId here is an int, while the request side takes it as a
         * String.
         */
        public static class EvaluateDataRespListDTO {
            @SerializedName("id")
            private int id;
            @SerializedName("recordId")
            private int recordId;
            @SerializedName("userId")
            private int userId;
            @SerializedName("nickName")
            private String nickName;
            @SerializedName("userPicUrl")
            private String userPicUrl;
            /**
             * teacherStar and courseStar are doubles and read 0.0 when absent.
             */
            @SerializedName("teacherStar")
            private double teacherStar;
            @SerializedName("courseStar")
            private double courseStar;
            @SerializedName("type")
            private int type;
            /**
             * praiseNumber is typed Object, so Gson yields null, a String or a Double depending on
             * the JSON value. For example, a count of 3 becomes 3.0.
             */
            @SerializedName("praiseNumber")
            private Object praiseNumber;
            @SerializedName("evaluationContent")
            private String evaluationContent;
            /**
             * showStatus and createTime are Strings kept in the server's text form. createTime is
             * not parsed into a date here.
             */
            @SerializedName("showStatus")
            private String showStatus;
            @SerializedName("createTime")
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRecordId() {
                return recordId;
            }

            public void setRecordId(int recordId) {
                this.recordId = recordId;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getUserPicUrl() {
                return userPicUrl;
            }

            public void setUserPicUrl(String userPicUrl) {
                this.userPicUrl = userPicUrl;
            }

            public double getTeacherStar() {
                return teacherStar;
            }

            public void setTeacherStar(double teacherStar) {
                this.teacherStar = teacherStar;
            }

            public double getCourseStar() {
                return courseStar;
            }

            public void setCourseStar(double courseStar) {
                this.courseStar = courseStar;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getPraiseNumber() {
                return praiseNumber;
            }

            public void setPraiseNumber(Object praiseNumber) {
                this.praiseNumber = praiseNumber;
            }

            public String getEvaluationContent() {
                return evaluationContent;
            }

            public void setEvaluationContent(String evaluationContent) {
                this.evaluationContent = evaluationContent;
            }

            public String getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(String showStatus) {
                this.showStatus = showStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
