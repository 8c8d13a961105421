/*
 * Reads the host from AppConfig on every getHost call rather than caching it.
 */
package com.beldeno.guangxi.http.model;

import com.hjq.http.config.IRequestServer;
import com.beldeno.guangxi.other.AppConfig;

/**
 *    desc   : 服务器配置（POST 参数以 JSON 请求体发送）
 */
public final class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppConfig.getInstance().getHostUrl();
    }
}
