/*
 * Builds a paged course-list query and maps each course in the reply. The chained setters fill
 * page, size, yearId and four filter Strings, which become the request parameters. Bean describes
 * one course.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class CourseListApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/course/findCourseList";
    }

    /**
     * page and size are primitives, so they hold 0 whenever their setters are not called. The
     * String filters stay null until they are set.
     */
    private int page;
    private int size;
    private String yearId;

    /**
     * gteCourseHour and ltCourseHour are passed as Strings, so a pair such as "10" and "20" is
     * stored as given. Nothing checks that one is below the other.
     */
    public CourseListApi setGteCourseHour(String gteCourseHour) {
        this.gteCourseHour = gteCourseHour;
        return this;
    }

    public CourseListApi setLtCourseHour(String ltCourseHour) {
        this.ltCourseHour = ltCourseHour;
        return this;
    }

    public CourseListApi setPostTypeId(String postTypeId) {
        this.postTypeId = postTypeId;
        return this;
    }

    public CourseListApi setSubjectTypeId(String subjectTypeId) {
        this.subjectTypeId = subjectTypeId;
        return this;
    }

    /**
     * These filter fields are declared after the setters that write them. Field order has no
     * effect in Java.
     */
    private String gteCourseHour;
    private String ltCourseHour;
    private String postTypeId;
    private String subjectTypeId;

    public CourseListApi setYearId(String yearId) {
        this.yearId = yearId;
        return this;
    }

    public CourseListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public CourseListApi setSize(int size) {
        this.size = size;
        return this;
    }

    /**
     * One course in the list reply. Unlike CourseDetitleApi.Bean it does not implement
     * Serializable, so Java serialization of it fails as written.
     */
    public static class Bean {

        @SerializedName("courseId")
        private int courseId;
        @SerializedName("courseName")
        private String courseName;
        @SerializedName("isFreeStatus")
        private int isFreeStatus;
        @SerializedName("isTrySee")
        private int isTrySee;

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

        /**
         * courseHour, courseOwnship and coursePrice are Strings taken from the reply as text, so
         * callers must parse them before comparing or summing.
         */
        public String getCourseHour() {
            return courseHour;
        }

        public void setCourseHour(String courseHour) {
            this.courseHour = courseHour;
        }

        public String getCourseOwnship() {
            return courseOwnship;
        }

        public void setCourseOwnship(String courseOwnship) {
            this.courseOwnship = courseOwnship;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public String getCourseCover() {
            return courseCover;
        }

        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        public int getPlatformId() {
            return platformId;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        /**
         * courseStar is a double and reads 0.0 when the reply leaves it out, which looks the same
         * as a real score of zero.
         */
        public double getCourseStar() {
            return courseStar;
        }

        public void setCourseStar(double courseStar) {
            this.courseStar = courseStar;
        }

        public int getIsFreeStatus() {
            return isFreeStatus;
        }

        public void setIsFreeStatus(int isFreeStatus) {
            this.isFreeStatus = isFreeStatus;
        }

        public int getIsTrySee() {
            return isTrySee;
        }

        public void setIsTrySee(int isTrySee) {
            this.isTrySee = isTrySee;
        }

        /**
         * These annotated fields sit below the accessors that use them. Gson maps them by the
         * annotation, not by their position.
         */
        @SerializedName("courseHour")
        private String courseHour;
        @SerializedName("courseOwnship")
        private String courseOwnship;
        @SerializedName("coursePrice")
        private String coursePrice;
        @SerializedName("courseCover")
        private String courseCover;
        @SerializedName("platformId")
        private int platformId;
        @SerializedName("platformName")
        private String platformName;
        @SerializedName("courseStar")
        private double courseStar;
    }
}
