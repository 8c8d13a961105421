/*
 * Requests user information from the user/info path with no parameters; Bean declares no fields.
 */
package com.beldeno.guangxi.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取用户信息
 */
public final class UserInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/info";
    }

    public final class Bean {

    }
}
