/*
 * Asks for a study token at a fixed path with no parameters; Bean reports the token and whether
 * learning is allowed.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public class StudyTokenApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/applyStudyToken";
    }

    public static class Bean {

        /**
         * Gson leaves this false if the key is missing, so an absent value reads as not learnable.
         */
        @SerializedName("learnable")
        private boolean learnable;
        @SerializedName("token")
        private String token;

        public boolean isLearnable() {
            return learnable;
        }

        public void setLearnable(boolean learnable) {
            this.learnable = learnable;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
