/*
 * Describes one request to the course detail endpoint and the shape of its reply. A caller builds
 * CourseDetitleApi with the three chained setters, and the HTTP library uses getApi for the path
 * and the String id fields as the request parameters. Gson then fills Bean from the reply: first
 * the course-level data, then courseChapterDataRespList with the chapters, each of which holds its
 * sections. Bean also has groupNumber, and the chapters and sections have flags (isOpen, isGig,
 * isSelect) with no serialized name. These keep their Java defaults unless the reply has keys with
 * those exact names or a caller sets them.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.io.Serializable;
import java.util.List;

public class CourseDetitleApi implements IRequestApi {
    /**
     * Returns only a relative path with no host or query string, so the library's configured
     * server supplies the host. The ids below are sent as parameters, not as part of the path.
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/course/find-course-data";
    }

    /**
     * The three ids are Strings even though the reply gives courseId as an int, so callers must
     * convert. For example, an int 42 from Bean.getCourseId becomes "42" before setCourseId. Any
     * id that is never set stays null.
     */
    private String chapterId;
    private String courseId;
    private String sectionId;

    /**
     * Each setter returns this so calls can be chained, as in new
     * CourseDetitleApi().setCourseId("42").setChapterId("7"). No setter checks its argument, so
     * null or empty values pass through unchanged.
     */
    public CourseDetitleApi setChapterId(String chapterId) {
        this.chapterId = chapterId;
        return this;
    }

    public CourseDetitleApi setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public CourseDetitleApi setSectionId(String sectionId) {
        this.sectionId = sectionId;
        return this;
    }

    /**
     * Bean is the top of the reply tree. It and both nested DTO types implement Serializable,
     * which Java serialization of a Bean needs because the chapter and section lists are written
     * out with their elements.
     */
    public static class Bean implements Serializable {

        /**
         * chapterName, sectionId, chapterId and sectionName are typed Object, so Gson stores
         * whatever JSON value arrives. A null stays null, a string becomes a String, and a number
         * becomes a Double, so an id of 12 prints as 12.0. Callers must check the runtime type
         * before casting.
         */
        @SerializedName("chapterName")
        private Object chapterName;
        @SerializedName("courseCover")
        private String courseCover;
        /**
         * Primitive fields such as courseId, hourYear, postTypeId and putOnStatus read 0 when the
         * key is missing or null in the reply, so a real 0 cannot be told apart from an absent
         * value.
         */
        @SerializedName("courseId")
        private int courseId;
        @SerializedName("hourYear")
        private int hourYear;
        @SerializedName("sectionId")
        private Object sectionId;
        @SerializedName("chapterId")
        private Object chapterId;
        @SerializedName("courseDescription")
        private String courseDescription;
        @SerializedName("courseName")
        private String courseName;
        @SerializedName("postTypeId")
        private int postTypeId;
        @SerializedName("sectionName")
        private Object sectionName;
        @SerializedName("putOnStatus")
        private int putOnStatus;

        private int groupNumber;

        public int getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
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

        public int getPutOnStatus() {
            return putOnStatus;
        }

        public void setPutOnStatus(int putOnStatus) {
            this.putOnStatus = putOnStatus;
        }

        public int getPostTypeId() {
            return postTypeId;
        }

        public void setPostTypeId(int postTypeId) {
            this.postTypeId = postTypeId;
        }

        public int getHourYear() {
            return hourYear;
        }

        public void setHourYear(int hourYear) {
            this.hourYear = hourYear;
        }

        /**
         * Returns the raw Object that Gson produced, unlike
         * CourseSectionDataRespListDTO.getChapterId, which returns an int. See the note on
         * chapterName for the runtime types this can hold.
         */
        public Object getChapterId() {
            return chapterId;
        }

        public void setChapterId(Object chapterId) {
            this.chapterId = chapterId;
        }

        public Object getChapterName() {
            return chapterName;
        }

        public void setChapterName(Object chapterName) {
            this.chapterName = chapterName;
        }

        public Object getSectionId() {
            return sectionId;
        }

        public void setSectionId(Object sectionId) {
            this.sectionId = sectionId;
        }

        public Object getSectionName() {
            return sectionName;
        }

        public void setSectionName(Object sectionName) {
            this.sectionName = sectionName;
        }

        public String getCourseDescription() {
            return courseDescription;
        }

        public void setCourseDescription(String courseDescription) {
            this.courseDescription = courseDescription;
        }

        /**
         * totalScore, clickNum, courseNum, studyNum and organizationStudyNum are Strings, so they
         * come back as text and must be parsed before any arithmetic. If the reply sends a JSON
         * number here, Gson stores its text form, so 120 is read as "120".
         */
        @SerializedName("totalScore")
        private String totalScore;
        @SerializedName("platName")
        private String platName;
        @SerializedName("platLogo")
        private String platLogo;
        @SerializedName("clickNum")
        private String clickNum;
        @SerializedName("courseNum")
        private String courseNum;
        @SerializedName("studyNum")
        private String studyNum;
        @SerializedName("organizationStudyNum")
        private String organizationStudyNum;
        /**
         * isFreeStatus and isTrySee are ints, not booleans. The same two keys appear again on each
         * section, but those are separate fields and nothing here keeps the course and section
         * values in step.
         */
        @SerializedName("isFreeStatus")
        private int isFreeStatus;
        @SerializedName("isTrySee")
        private int isTrySee;
        /**
         * Holds the chapters in reply order. It stays null, not an empty list, when the key is
         * missing or null, so callers must check for null before iterating.
         */
        @SerializedName("courseChapterDataRespList")
        private List<CourseChapterDataRespListDTO> courseChapterDataRespList;

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getPlatName() {
            return platName;
        }

        public void setPlatName(String platName) {
            this.platName = platName;
        }

        public String getPlatLogo() {
            return platLogo;
        }

        public void setPlatLogo(String platLogo) {
            this.platLogo = platLogo;
        }

        public String getClickNum() {
            return clickNum;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(String courseNum) {
            this.courseNum = courseNum;
        }

        public String getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(String studyNum) {
            this.studyNum = studyNum;
        }

        public String getOrganizationStudyNum() {
            return organizationStudyNum;
        }

        public void setOrganizationStudyNum(String organizationStudyNum) {
            this.organizationStudyNum = organizationStudyNum;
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

        public List<CourseChapterDataRespListDTO> getCourseChapterDataRespList() {
            return courseChapterDataRespList;
        }

        public void setCourseChapterDataRespList(List<CourseChapterDataRespListDTO> courseChapterDataRespList) {
            this.courseChapterDataRespList = courseChapterDataRespList;
        }

        /**
         * One chapter of the course. Its courseSectionDataRespList holds the sections under it,
         * which gives a two-level tree of chapters and sections below Bean.
         */
        public static class CourseChapterDataRespListDTO implements Serializable {
            @SerializedName("courseChapterId")
            private int courseChapterId;
            @SerializedName("chapterName")
            private String chapterName;
            @SerializedName("showStatus")
            private int showStatus;
            @SerializedName("courseSectionDataRespList")
            private List<CourseSectionDataRespListDTO> courseSectionDataRespList;

            /**
             * isOpen has no serialized name, so it starts false on each parsed chapter unless the
             * reply has an isOpen key. After that it keeps whatever setOpen last stored, for as
             * long as this object lives.
             */
            private boolean isOpen;

            /**
             * Gson reads and writes the field directly by reflection, so this accessor pair plays
             * no part in how isOpen is filled from JSON.
             */
            public boolean isOpen() {
                return isOpen;
            }

            public void setOpen(boolean open) {
                isOpen = open;
            }

            public int getCourseChapterId() {
                return courseChapterId;
            }

            public void setCourseChapterId(int courseChapterId) {
                this.courseChapterId = courseChapterId;
            }

            public String getChapterName() {
                return chapterName;
            }

            public void setChapterName(String chapterName) {
                this.chapterName = chapterName;
            }

            public int getShowStatus() {
                return showStatus;
            }

            public void setShowStatus(int showStatus) {
                this.showStatus = showStatus;
            }

            /**
             * Returns null when the reply omits the key, just like the chapter list on Bean.
             */
            public List<CourseSectionDataRespListDTO> getCourseSectionDataRespList() {
                return courseSectionDataRespList;
            }

            public void setCourseSectionDataRespList(List<CourseSectionDataRespListDTO> courseSectionDataRespList) {
                this.courseSectionDataRespList = courseSectionDataRespList;
            }

            /**
             * One section inside a chapter. It carries its own int courseId and chapterId as sent
             * by the server, plus sectionSourcesId, which is a separate id from sectionId.
             */
            public static class CourseSectionDataRespListDTO implements Serializable {
                @SerializedName("courseId")
                private int courseId;
                @SerializedName("chapterId")
                private int chapterId;
                @SerializedName("sectionId")
                private int sectionId;
                @SerializedName("sectionName")
                private String sectionName;
                /**
                 * classHour is a double, so fractional values such as 0.5 are kept. duration,
                 * totalDuration and price are Strings and keep the server's own formatting.
                 */
                @SerializedName("classHour")
                private double classHour;
                @SerializedName("duration")
                private String duration;
                @SerializedName("totalDuration")
                private String totalDuration;
                @SerializedName("price")
                private String price;
                /**
                 * isBuy, fileType, sectionSourcesId, completeStatus, isDel and putOnStatus are
                 * plain ints read as sent, and a missing key reads as 0.
                 */
                @SerializedName("isBuy")
                private int isBuy;
                @SerializedName("fileType")
                private int fileType;
                @SerializedName("fileImg")
                private String fileImg;
                @SerializedName("sectionSourcesId")
                private int sectionSourcesId;
                @SerializedName("completeStatus")
                private int completeStatus;
                @SerializedName("isDel")
                private int isDel;
                @SerializedName("isFreeStatus")
                private int isFreeStatus;
                @SerializedName("isTrySee")
                private int isTrySee;
                @SerializedName("putOnStatus")
                private int putOnStatus;

                /**
                 * isGig and isSelect have no serialized names, so they change only through their
                 * setters or a reply key with the same spelling. Both are false on a freshly
                 * parsed section.
                 */
                private boolean isGig;

                public boolean isGig() {
                    return isGig;
                }

                public void setGig(boolean gig) {
                    isGig = gig;
                }

                private boolean isSelect;

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public int getCourseId() {
                    return courseId;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public int getChapterId() {
                    return chapterId;
                }

                public void setChapterId(int chapterId) {
                    this.chapterId = chapterId;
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

                public double getClassHour() {
                    return classHour;
                }

                public void setClassHour(double classHour) {
                    this.classHour = classHour;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getTotalDuration() {
                    return totalDuration;
                }

                public void setTotalDuration(String totalDuration) {
                    this.totalDuration = totalDuration;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getIsBuy() {
                    return isBuy;
                }

                public void setIsBuy(int isBuy) {
                    this.isBuy = isBuy;
                }

                public int getFileType() {
                    return fileType;
                }

                public void setFileType(int fileType) {
                    this.fileType = fileType;
                }

                public String getFileImg() {
                    return fileImg;
                }

                public void setFileImg(String fileImg) {
                    this.fileImg = fileImg;
                }

                public int getSectionSourcesId() {
                    return sectionSourcesId;
                }

                public void setSectionSourcesId(int sectionSourcesId) {
                    this.sectionSourcesId = sectionSourcesId;
                }

                public int getCompleteStatus() {
                    return completeStatus;
                }

                public void setCompleteStatus(int completeStatus) {
                    this.completeStatus = completeStatus;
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

                public int getPutOnStatus() {
                    return putOnStatus;
                }

                public void setPutOnStatus(int putOnStatus) {
                    this.putOnStatus = putOnStatus;
                }

                public int getIsDel() {
                    return isDel;
                }

                public void setIsDel(int isDel) {
                    this.isDel = isDel;
                }
            }
        }
    }
}
