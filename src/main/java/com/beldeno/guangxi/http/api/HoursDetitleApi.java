/*
 * Describes a paged request for a study-hour detail list and the shape of one returned record. The
 * id, page and size fields are filled by chained setters and go out as request parameters, while
 * getApi names the server path. Gson fills Bean from each response entry by its JSON keys.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class HoursDetitleApi implements IRequestApi {

    private String id;
    private int page;
    private int size;

    /**
     * Each setter returns this, so a caller can chain setId, setPage and setSize in one
     * expression.
     */
    public HoursDetitleApi setId(String id) {
        this.id = id;
        return this;
    }

    public HoursDetitleApi setPage(int page) {
        this.page = page;
        return this;
    }

    public HoursDetitleApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/studyHour/findStudyHourDetail";
    }

    public static class Bean {

        @SerializedName("describe")
        private String describe;
        /**
         * type and currentPlayTime are ints, so a response that omits either key leaves them at 0.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("currentPlayTime")
        private int currentPlayTime;
        @SerializedName("joinTime")
        private String joinTime;

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }

        public int getCurrentPlayTime() {
            return currentPlayTime;
        }

        public void setCurrentPlayTime(int currentPlayTime) {
            this.currentPlayTime = currentPlayTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
