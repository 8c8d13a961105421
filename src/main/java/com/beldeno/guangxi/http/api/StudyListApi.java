/*
 * Describes the request for a user's continuing-study plan and the shape of its reply. The plan id
 * is appended to the URL path instead of being sent as a parameter. Gson fills Bean from the
 * reply, with a list of courses nested inside it and a list of chapter-and-section entries inside
 * each course, so the data runs plan, then course, then section. These types only hold values; no
 * method here computes anything from them.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class StudyListApi implements IRequestApi {
    @HttpIgnore
    private String planId;

    /**
     * Returns this so the setter can be chained while the request is built.
     */
    public StudyListApi setPlanId(String planId) {
        this.planId = planId;
        return this;

    }

    /**
     * Joins the fixed prefix and planId; for example, planId "12" gives
     * .../findUserContinuePlan/12.
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findUserContinuePlan/"+planId;
    }

    public static class Bean {

        @SerializedName("continuePlanId")
        private int continuePlanId;
        @SerializedName("continuePlanName")
        private String continuePlanName;
        @SerializedName("postTypeId")
        private int postTypeId;
        /**
         * Plain int, so a JSON value with a fraction such as 2023.5 makes Gson reject the reply
         * instead of rounding it.
         */
        @SerializedName("year")
        private int year;
        /**
         * studyHours and countHours are doubles, so a JSON 40 is read as 40.0 and a fractional
         * 12.5 is kept exactly.
         */
        @SerializedName("studyHours")
        private double studyHours;
        @SerializedName("countHours")
        private double countHours;
        /**
         * status, putOnStatus and isQuestion arrive as raw integer codes; nothing here names or
         * checks their values.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("putOnStatus")
        private int putOnStatus;
        @SerializedName("isQuestion")
        private int isQuestion;
        /**
         * A boolean, unlike the int flags beside it; its getter is isIsCurrentYear, not
         * isCurrentYear.
         */
        @SerializedName("isCurrentYear")
        private boolean isCurrentYear;
        /**
         * Null when the reply has no coursesList key, so anything iterating it has to check for
         * null first.
         */
        @SerializedName("coursesList")
        private List<CoursesListDTO> coursesList;

        public int getContinuePlanId() {
            return continuePlanId;
        }

        public void setContinuePlanId(int continuePlanId) {
            this.continuePlanId = continuePlanId;
        }

        public String getContinuePlanName() {
            return continuePlanName;
        }

        public void setContinuePlanName(String continuePlanName) {
            this.continuePlanName = continuePlanName;
        }

        public double getStudyHours() {
            return studyHours;
        }

        public void setStudyHours(double studyHours) {
            this.studyHours = studyHours;
        }

        public int getPutOnStatus() {
            return putOnStatus;
        }

        public void setPutOnStatus(int putOnStatus) {
            this.putOnStatus = putOnStatus;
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

        public int getIsQuestion() {
            return isQuestion;
        }

        public void setIsQuestion(int isQuestion) {
            this.isQuestion = isQuestion;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        /**
         * The name adds a second "is" to the field isCurrentYear; Gson reads the field directly,
         * so this getter's name plays no part in parsing.
         */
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

        /**
         * Returns the list Gson built rather than a copy, so changes made through it show up in
         * this Bean.
         */
        public List<CoursesListDTO> getCoursesList() {
            return coursesList;
        }

        public void setCoursesList(List<CoursesListDTO> coursesList) {
            this.coursesList = coursesList;
        }

        /**
         * One course in the plan. Its putOnStatus is a separate value from the plan-level
         * putOnStatus that uses the same key.
         */
        public static class CoursesListDTO {

            @SerializedName("courseId")
            private int courseId;
            @SerializedName("courseName")
            private String courseName;
            @SerializedName("courseCover")
            private String courseCover;
            @SerializedName("putOnStatus")
            private int putOnStatus;
            /**
             * Per-section entries for this course; null if the key is absent, and empty if the
             * JSON array is empty.
             */
            @SerializedName("findCourseRespsList")
            private List<FindCourseRespsListDTO> findCourseRespsList;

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

            public int getPutOnStatus() {
                return putOnStatus;
            }

            public void setPutOnStatus(int putOnStatus) {
                this.putOnStatus = putOnStatus;
            }

            public List<FindCourseRespsListDTO> getFindCourseRespsList() {
                return findCourseRespsList;
            }

            public void setFindCourseRespsList(List<FindCourseRespsListDTO> findCourseRespsList) {
                this.findCourseRespsList = findCourseRespsList;
            }

            /**
             * One row per section. chapterId and chapterName sit next to sectionId and
             * sectionName, so a chapter's values can repeat across rows of the same course.
             */
            public static class FindCourseRespsListDTO {

                @SerializedName("chapterId")
                private int chapterId;
                @SerializedName("chapterName")
                private String chapterName;
                @SerializedName("sectionId")
                private int sectionId;
                @SerializedName("sectionName")
                private String sectionName;
                /**
                 * completeStatus and sectionStatus are separate integer codes whose meanings are
                 * not defined in this class.
                 */
                @SerializedName("completeStatus")
                private int completeStatus;
                @SerializedName("sectionStatus")
                private int sectionStatus;
                /**
                 * countMinute, studyMinute and classHour are independent doubles; no method here
                 * converts one into another or checks that studyMinute stays within countMinute.
                 */
                @SerializedName("countMinute")
                private double countMinute;
                @SerializedName("studyMinute")
                private double studyMinute;
                @SerializedName("classHour")
                private double classHour;
                /**
                 * Kept as a String. Gson also accepts a JSON number here, so 9.9 arrives as "9.9"
                 * and must be parsed before any arithmetic.
                 */
                @SerializedName("price")
                private String price;

                public int getChapterId() {
                    return chapterId;
                }

                public void setChapterId(int chapterId) {
                    this.chapterId = chapterId;
                }

                public String getChapterName() {
                    return chapterName;
                }

                public void setChapterName(String chapterName) {
                    this.chapterName = chapterName;
                }

                public int getSectionId() {
                    return sectionId;
                }

                public void setSectionId(int sectionId) {
                    this.sectionId = sectionId;
                }

                public String getSectionName() {
                    return sectionName;
                }

                public void setSectionName(String sectionName) {
                    this.sectionName = sectionName;
                }

                public int getCompleteStatus() {
                    return completeStatus;
                }

                public void setCompleteStatus(int completeStatus) {
                    this.completeStatus = completeStatus;
                }

                public int getSectionStatus() {
                    return sectionStatus;
                }

                public void setSectionStatus(int sectionStatus) {
                    this.sectionStatus = sectionStatus;
                }

                public double getCountMinute() {
                    return countMinute;
                }

                public void setCountMinute(double countMinute) {
                    this.countMinute = countMinute;
                }

                public double getStudyMinute() {
                    return studyMinute;
                }

                public void setStudyMinute(double studyMinute) {
                    this.studyMinute = studyMinute;
                }

                public double getClassHour() {
                    return classHour;
                }

                public void setClassHour(double classHour) {
                    this.classHour = classHour;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
