/*
 * Requests one page of cart inventory: setPage and setSize chain to fill the two request ints,
 * getApi gives the fixed path, and Bean mirrors the reply. The reply nests three levels, courses
 * holding chapters holding sections, and each section repeats its courseId and chapterId. The
 * course and section classes also carry flags and a second section list that have no key in the
 * documented reply, so those keep their defaults unless code sets them. CourseSection repeats the
 * section keys, so the same JSON object can be read into either section type.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class CarListNumberApi implements IRequestApi {
    /**
     * 查询购物车列表库存
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/shopcert/find-shop-cart-inventory-list";
    }

//	page  分页
//	size  条数

    private int page;

    /**
     * Stores the page number unchanged. Nothing here rejects zero or negative values, so the
     * first-page number a caller uses must match what the endpoint expects.
     */
    public CarListNumberApi setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * An unset size stays 0 because int fields default to zero, so callers should set both page
     * and size before sending.
     */
    public CarListNumberApi setSize(int size) {
        this.size = size;
        return this;
    }

    private int size;


    /**
     * Reply root: two summary strings plus the course list. courseDataRespList is null, not empty,
     * when the key is missing.
     */
    public static class Bean {


        /**
         * courseDataRespList : [{"courseChapterDataRespList":[{"chapterId":0,"chapterName":"","courseSectionDataRespList":[{"chapterId":0,"classHour":0,"courseId":0,"isDel":0,"price":"","putOnStatus":0,"sectionId":0,"sectionName":"","sectionSequenceNum":null}],"resultChapterPrice":"","resultHour":""}],"courseCover":"","courseId":0,"courseName":"","isDel":0,"periodOfValidity":"","putOnStatus":0,"resultPrice":""}]
         * courseTotalHour :
         * isBuyHour :
         */

        @SerializedName("courseTotalHour")
        private String courseTotalHour;
        /**
         * Both summary values are kept as strings, so an hour total like "12.5" must be parsed
         * before any arithmetic.
         */
        @SerializedName("isBuyHour")
        private String isBuyHour;
        @SerializedName("courseDataRespList")
        private List<CourseDataRespListDTO> courseDataRespList;

        public String getCourseTotalHour() {
            return courseTotalHour;
        }

        public void setCourseTotalHour(String courseTotalHour) {
            this.courseTotalHour = courseTotalHour;
        }

        public String getIsBuyHour() {
            return isBuyHour;
        }

        public void setIsBuyHour(String isBuyHour) {
            this.isBuyHour = isBuyHour;
        }

        /**
         * Returns the live list, so edits made by a caller show up in this bean.
         */
        public List<CourseDataRespListDTO> getCourseDataRespList() {
            return courseDataRespList;
        }

        public void setCourseDataRespList(List<CourseDataRespListDTO> courseDataRespList) {
            this.courseDataRespList = courseDataRespList;
        }

        public static class CourseDataRespListDTO {
            /**
             * courseChapterDataRespList : [{"chapterId":0,"chapterName":"","courseSectionDataRespList":[{"chapterId":0,"classHour":0,"courseId":0,"isDel":0,"price":"","putOnStatus":0,"sectionId":0,"sectionName":"","sectionSequenceNum":null}],"resultChapterPrice":"","resultHour":""}]
             * courseCover :
             * courseId : 0
             * courseName :
             * isDel : 0
             * periodOfValidity :
             * putOnStatus : 0
             * resultPrice :
             */

            @SerializedName("courseId")
            private int courseId;
            /**
             * courseCover, courseName, periodOfValidity and resultPrice are strings and stay
             * unparsed here; a resultPrice of "99.00" is not a number until a caller converts it.
             */
            @SerializedName("courseCover")
            private String courseCover;
            @SerializedName("courseName")
            private String courseName;
            @SerializedName("periodOfValidity")
            private String periodOfValidity;
            @SerializedName("resultPrice")
            private String resultPrice;
            /**
             * putOnStatus and isDel are ints, so an absent or null value reads as 0 and looks the
             * same as a real 0.
             */
            @SerializedName("putOnStatus")
            private int putOnStatus;
            @SerializedName("isDel")
            private int isDel;
            /**
             * The chapter tree for this course; it is null when the key is absent.
             */
            @SerializedName("courseChapterDataRespList")
            private List<CourseChapterDataRespListDTO> courseChapterDataRespList;
            /**
             * Starts false, and within this class setIsdetele is the one method that changes it.
             */
            private boolean isdetele;
            /**
             * A flat list of CourseSection objects held apart from the chapter tree. Nothing in
             * this class builds it from courseChapterDataRespList, so the two lists do not track
             * each other.
             */
            private List<CourseSection> sectionList;

            public boolean isIsdetele() {
                return isdetele;
            }

            public void setIsdetele(boolean isdetele) {
                this.isdetele = isdetele;
            }

            /**
             * Returns the stored reference, or null if it was never set, so a caller must check
             * before iterating.
             */
            public List<CourseSection> getSectionList() {
                return sectionList;
            }

            public void setSectionList(List<CourseSection> sectionList) {
                this.sectionList = sectionList;
            }

            public boolean isHoursSelect() {
                return isHoursSelect;
            }

            /**
             * Assigns without this. because the parameter name differs from the field name.
             */
            public void setHoursSelect(boolean hoursSelect) {
                isHoursSelect = hoursSelect;
            }

            /**
             * Gson would match this field only by the key isHoursSelect. The sample reply has no
             * such key, so parsing leaves it false.
             */
            private boolean isHoursSelect;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseCover() {
                return courseCover;
            }

            public void setCourseCover(String courseCover) {
                this.courseCover = courseCover;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getPeriodOfValidity() {
                return periodOfValidity;
            }

            public void setPeriodOfValidity(String periodOfValidity) {
                this.periodOfValidity = periodOfValidity;
            }

            public String getResultPrice() {
                return resultPrice;
            }

            public void setResultPrice(String resultPrice) {
                this.resultPrice = resultPrice;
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

            /**
             * Live list of chapters; edits through it change the course.
             */
            public List<CourseChapterDataRespListDTO> getCourseChapterDataRespList() {
                return courseChapterDataRespList;
            }

            public void setCourseChapterDataRespList(List<CourseChapterDataRespListDTO> courseChapterDataRespList) {
                this.courseChapterDataRespList = courseChapterDataRespList;
            }

            /**
             * One chapter: its id and name, two summary strings and its sections.
             * resultChapterPrice and resultHour are text, so chapter totals are not recomputed
             * here from the sections.
             */
            public static class CourseChapterDataRespListDTO {
                /**
                 * chapterId : 0
                 * chapterName :
                 * courseSectionDataRespList : [{"chapterId":0,"classHour":0,"courseId":0,"isDel":0,"price":"","putOnStatus":0,"sectionId":0,"sectionName":"","sectionSequenceNum":null}]
                 * resultChapterPrice :
                 * resultHour :
                 */

                @SerializedName("chapterId")
                private int chapterId;
                @SerializedName("chapterName")
                private String chapterName;
                @SerializedName("resultChapterPrice")
                private String resultChapterPrice;
                @SerializedName("resultHour")
                private String resultHour;
                /**
                 * Null when the key is missing, and empty when the server sends [].
                 */
                @SerializedName("courseSectionDataRespList")
                private List<CourseSectionDataRespListDTO> courseSectionDataRespList;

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

                public String getResultHour() {
                    return resultHour;
                }

                public void setResultHour(String resultHour) {
                    this.resultHour = resultHour;
                }

                public String getResultChapterPrice() {
                    return resultChapterPrice;
                }

                public void setResultChapterPrice(String resultChapterPrice) {
                    this.resultChapterPrice = resultChapterPrice;
                }

                /**
                 * Returns the live list, not a copy.
                 */
                public List<CourseSectionDataRespListDTO> getCourseSectionDataRespList() {
                    return courseSectionDataRespList;
                }

                public void setCourseSectionDataRespList(List<CourseSectionDataRespListDTO> courseSectionDataRespList) {
                    this.courseSectionDataRespList = courseSectionDataRespList;
                }

                /**
                 * One section as the reply sends it. It repeats courseId and chapterId, so a
                 * section taken out of its chapter still shows which course and chapter it came
                 * from. isSelect has no JSON key and starts false.
                 */
                public static class CourseSectionDataRespListDTO {
                    /**
                     * chapterId : 0
                     * classHour : 0
                     * courseId : 0
                     * isDel : 0
                     * price :
                     * putOnStatus : 0
                     * sectionId : 0
                     * sectionName :
                     * sectionSequenceNum : null
                     */

                    @SerializedName("chapterId")
                    private int chapterId;
                    /**
                     * A double, so fractional hours such as 1.5 survive parsing. Summing many
                     * values can show float rounding; for example, 0.1 + 0.2 gives
                     * 0.30000000000000004.
                     */
                    @SerializedName("classHour")
                    private double classHour;
                    @SerializedName("courseId")
                    private int courseId;
                    @SerializedName("isDel")
                    private int isDel;
                    /**
                     * price stays a string like "19.90", unlike classHour, so the two need
                     * different handling when totals are built.
                     */
                    @SerializedName("price")
                    private String price;
                    @SerializedName("putOnStatus")
                    private int putOnStatus;
                    @SerializedName("sectionId")
                    private int sectionId;
                    @SerializedName("sectionName")
                    private String sectionName;
                    /**
                     * Declared as Object, so Gson picks the Java type from the JSON: null stays
                     * null, a number becomes a Double (3 becomes 3.0), and a string stays a
                     * String. Check with instanceof before casting.
                     */
                    @SerializedName("sectionSequenceNum")
                    private Object sectionSequenceNum;

                    /**
                     * Starts false on every parse.
                     */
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

                    /**
                     * Returns whatever Object type was parsed; the field notes list the possible
                     * types.
                     */
                    public Object getSectionSequenceNum() {
                        return sectionSequenceNum;
                    }

                    public void setSectionSequenceNum(Object sectionSequenceNum) {
                        this.sectionSequenceNum = sectionSequenceNum;
                    }

                    /**
                     * Returns the parsed hours; a missing key gives 0.0.
                     */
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

            public static class CourseSection {
                @SerializedName("courseId")
                private int courseId;
                @SerializedName("chapterId")
                private int chapterId;
                @SerializedName("sectionId")
                private int sectionId;

                /**
                 * Same double rule as the other section class: 1.5 hours stays 1.5.
                 */
                @SerializedName("classHour")
                private double classHour;

                private boolean isSelect;
                @SerializedName("price")
                private String price;
                @SerializedName("sectionName")
                private String sectionName;
                @SerializedName("putOnStatus")
                private int putOnStatus;
                @SerializedName("isDel")
                private int isDel;
                /**
                 * Same Object rule: null, Double or String, depending on the JSON.
                 */
                @SerializedName("sectionSequenceNum")
                private Object sectionSequenceNum;

                /**
                 * 删除
                 */

                private boolean isdetele;

                /**
                 * Returns false unless setIsdetele has been called with true.
                 */
                public boolean isIsdetele() {
                    return isdetele;
                }

                public void setIsdetele(boolean isdetele) {
                    this.isdetele = isdetele;
                }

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

                /**
                 * The caller must check the runtime type before casting.
                 */
                public Object getSectionSequenceNum() {
                    return sectionSequenceNum;
                }

                public void setSectionSequenceNum(Object sectionSequenceNum) {
                    this.sectionSequenceNum = sectionSequenceNum;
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
