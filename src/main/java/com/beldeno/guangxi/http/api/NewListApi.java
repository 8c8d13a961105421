/*
 * Requests one page of notices of a chosen type and maps each listed notice to Bean. noticeType,
 * page and size are set by chained setters and sent as parameters to the path from getApi. Bean
 * adds istype, a field with no JSON annotation, beside the fields read from the response.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class NewListApi implements IRequestApi {
    private int noticeType;
    private int page;
    private int size;

    /**
     * noticeType, page and size are primitives, so any of them left unset goes out as 0.
     */
    public NewListApi setNoticeType(int noticeType) {
        this.noticeType = noticeType;
        return this;
    }

    public NewListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public NewListApi setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/index/notice/list";
    }

    public static class Bean {

        @SerializedName("createTime")
        private String createTime;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("noticeType")
        private int noticeType;
        @SerializedName("skipUrl")
        private String skipUrl;
        private int istype;

        public int getIstype() {
            return istype;
        }

        public void setIstype(int istype) {
            this.istype = istype;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }
    }
}
