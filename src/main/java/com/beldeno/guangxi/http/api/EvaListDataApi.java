/*
 * Paged request: page and size are set by chained setters and sent as parameters to the fixed path
 * from getApi; Bean maps one record, with courseStar parsed as a double.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

/**
 * One page of the student's own evaluations.
 */
public class EvaListDataApi implements IRequestApi {

    /**
     * Primitive ints start at 0, so an unset page or size still holds a value, unlike a null
     * String field.
     */
    private int page;
    private int size;

    public EvaListDataApi setPage(int page) {
        this.page = page;
        return this;
    }

    public EvaListDataApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/findMessage";
    }

    /**
     * Gson fills these private fields by reflection; there are no setters.
     */
    public static class Bean {

        @SerializedName("id")
        private String id;
        @SerializedName("content")
        private String content;
        @SerializedName("headPic")
        private String headPic;
        @SerializedName("courseName")
        private String courseName;
        @SerializedName("realName")
        private String realName;
        @SerializedName("createTime")
        private String createTime;
        /**
         * A double, so a JSON number such as 4.5 keeps its fraction; an absent key leaves 0.0.
         */
        @SerializedName("courseStar")
        private double courseStar;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getRealName() {
            return realName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getCourseStar() {
            return courseStar;
        }
    }
}
