/*
 * Submits a password change: phone, code, pwd and the repeated surePwd go out as string parameters
 * to the path from getApi, each set through a chained setter.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

public class NewPwdApi implements IRequestApi {

    private String code;
    private String phone;
    private String pwd;
    private String surePwd;

    public NewPwdApi setCode(String code) {
        this.code = code;
        return this;
    }

    public NewPwdApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public NewPwdApi setPwd(String pwd) {
        this.pwd = pwd;
        return this;
    }

    /**
     * Nothing here compares surePwd with pwd; both are sent exactly as given.
     */
    public NewPwdApi setSurePwd(String surePwd) {
        this.surePwd = surePwd;
        return this;
    }

    @Override
    public String getApi() {
        return "/gx-official-website-server/web/student/updatePwd";
    }

    public static class Bean {

    }
}
