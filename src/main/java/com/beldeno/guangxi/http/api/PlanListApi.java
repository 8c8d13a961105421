/*
 * Fetches the student's continue plans with no request parameters and maps each plan to Bean. Bean
 * carries the plan's ids, names, studied and total hours, year and type fields, and a list of
 * CoursesListDTO. It also has an isSelect flag that Gson fills only if the response has that key.
 * Both Bean and CoursesListDTO implement Serializable, so a whole plan, including its course list,
 * can be serialized in one piece.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

public class PlanListApi implements IRequestApi {

    /**
     * Takes no parameters: the class declares no fields, so only this path is sent.
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findContinuePlan";
    }

    public static class Bean implements Serializable {

        @SerializedName("continuePlanId")
        private String continuePlanId;
        @SerializedName("continuePlanName")
        private String continuePlanName;
        @SerializedName("userId")
        private int userId;
        /**
         * studyHours and countHours are double, so fractional hours such as 2.5 keep their
         * fraction; a missing key leaves 0.0.
         */
        @SerializedName("studyHours")
        private double studyHours;
        @SerializedName("countHours")
        private double countHours;
        @SerializedName("status")
        private int status;
        @SerializedName("year")
        private int year;
        /**
         * A JSON boolean that is false when the key is missing; its getter is named
         * isIsCurrentYear.
         */
        @SerializedName("isCurrentYear")
        private boolean isCurrentYear;
        @SerializedName("postTypeId")
        private int postTypeId;
        @SerializedName("postTypeName")
        private String postTypeName;
        /**
         * An int rather than a boolean, so the response must send a number here; a JSON true makes
         * Gson fail the parse.
         */
        @SerializedName("isQuestion")
        private int isQuestion;
        /**
         * Null when the response omits coursesList, because Gson does not substitute an empty
         * list; callers that iterate it need a null check.
         */
        @SerializedName("coursesList")
        private List<CoursesListDTO> coursesList;

        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getContinuePlanId() {
            return continuePlanId;
        }

        public void setContinuePlanId(String continuePlanId) {
            this.continuePlanId = continuePlanId;
        }

        public String getContinuePlanName() {
            return continuePlanName;
        }

        public void setContinuePlanName(String continuePlanName) {
            this.continuePlanName = continuePlanName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public double getStudyHours() {
            return studyHours;
        }

        public void setStudyHours(double studyHours) {
            this.studyHours = studyHours;
        }

        public double getCountHours() {
            return countHours;
        }

        public void setCountHours(double countHours) {
            this.countHours = countHours;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public boolean isIsCurrentYear() {
            return isCurrentYear;
        }

        public void setIsCurrentYear(boolean isCurrentYear) {
            this.isCurrentYear = isCurrentYear;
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

        public int getIsQuestion() {
            return isQuestion;
        }

        public void setIsQuestion(int isQuestion) {
            this.isQuestion = isQuestion;
        }

        public List<CoursesListDTO> getCoursesList() {
            return coursesList;
        }

        public void setCoursesList(List<CoursesListDTO> coursesList) {
            this.coursesList = coursesList;
        }

        /**
         * Must be Serializable because Bean holds a List of these; serializing a Bean whose list
         * holds non-serializable elements throws NotSerializableException.
         */
        public static class CoursesListDTO implements Serializable {

            private String content;
            @SerializedName("courseId")
            private int courseId;
            @SerializedName("courseName")
            private String courseName;
            @SerializedName("courseCover")
            private String courseCover;
            private int courseStar;
            private int teacherStar;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCourseStar() {
                return courseStar;
            }

            public void setCourseStar(int courseStar) {
                this.courseStar = courseStar;
            }

            public int getTeacherStar() {
                return teacherStar;
            }

            public void setTeacherStar(int teacherStar) {
                this.teacherStar = teacherStar;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseCover() {
                return courseCover;
            }

            public void setCourseCover(String courseCover) {
                this.courseCover = courseCover;
            }
        }
    }
}
