/*
 * Login request built by chaining the four setters, each returning this, and sent to a fixed path;
 * its Bean returns the token and user id of a successful login.
 */
package com.beldeno.guangxi.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

/**
 * Logs in with account, password and the captcha answer for key.
 */
public class LoginApi implements IRequestApi {

    private String account;
    private String pwd;
    private String code;
    private String key;

    public LoginApi setAccount(String account) {
        this.account = account;
        return this;
    }

    public LoginApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    public LoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Pairs the code with a captcha: it should carry the key from the same LoginCodeApi response
     * whose image the user read.
     */
    public LoginApi setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/login";
    }

    public static class Bean {

        @SerializedName("token")
        private String token;
        @SerializedName("userId")
        private String userId;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }
    }
}
