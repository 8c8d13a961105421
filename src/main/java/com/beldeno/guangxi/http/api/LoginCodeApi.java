/*
 * Request to a fixed path with no parameters; its Bean exposes the captcha key and image data,
 * which the caller shows and later sends back with the answer.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

/**
 * Image captcha: a key and the bare base64 PNG.
 */
public class LoginCodeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/captcha";
    }

    public static class Bean {

        @SerializedName("key")
        private String key;
        @SerializedName("base")
        private String base;

        public String getKey() {
            return key;
        }

        public String getBase() {
            return base;
        }
    }
}
