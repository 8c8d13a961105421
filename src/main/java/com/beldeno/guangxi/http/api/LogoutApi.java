/*
 * Logout request with no fields, so only the path from getApi is sent.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 注销登录
 */
public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
