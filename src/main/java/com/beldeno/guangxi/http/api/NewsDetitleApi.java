/*
 * Fetches one notice by id and maps its content to Bean. The id is not sent as a parameter; getApi
 * appends it to the path, so setId has to run before the request is built. Bean reads the notice
 * name, body, creation time and a skipUrl whose JSON type is left open.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class NewsDetitleApi implements IRequestApi {

    // Sent as part of the path, not as a request parameter
    @HttpIgnore
    private String id;

    /**
     * For setId("42") this returns ".../findById/42"; if id is still null, string concatenation
     * gives ".../findById/null".
     */
    @Override
    public String getApi() {
        return "/gx-official-website-server/web/index/notice/findById/" + id;
    }

    public NewsDetitleApi setId(String id) {
        this.id = id;
        return this;
    }

    public static class Bean {

        @SerializedName("pushContent")
        private String pushContent;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private int id;
        /**
         * Declared Object, so Gson picks the Java type from the JSON: null stays null, a string
         * becomes a String, and a number such as 5 becomes Double 5.0.
         */
        @SerializedName("skipUrl")
        private Object skipUrl;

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

        public String getPushContent() {
            return pushContent;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(Object skipUrl) {
            this.skipUrl = skipUrl;
        }
    }
}
