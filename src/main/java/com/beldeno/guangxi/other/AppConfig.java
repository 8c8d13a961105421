/*
 * Holds app-wide settings behind one shared instance: the debug flag for logging, the backend base
 * URL read from a system property, and the login token stored in utilcode's SharedPreferences.
 */
package com.beldeno.guangxi.other;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.http.EasyConfig;
import com.beldeno.guangxi.app.AppApplication;

/**
 *    desc   : App 配置管理类
 */
public final class AppConfig {

    private static final String KEY_TOKEN = "token";

    private static final AppConfig sConfig = new AppConfig();

    public static AppConfig getInstance() {
        return sConfig;
    }

    /**
     * 是否开启日志（跟随清单的 debuggable）
     */
    public static boolean isLogEnable() {
        // Tests the debuggable bit of the application flags, so this returns false for a
        // non-debuggable build.
        return (AppApplication.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 后台地址：系统属性 guangxi.host，未设置时为本机替代后台的默认地址
     */
    public String getHostUrl() {
        return System.getProperty("guangxi.host", "http://127.0.0.1:8866");
    }

    /**
     * 登录 token，未登录时为 ""
     */
    public String getToken() {
        return SPUtils.getInstance().getString(KEY_TOKEN, "");
    }

    /**
     * Only persists the token; the global token request parameter that clearLoginInfo removes is
     * not added here.
     */
    public void setToken(String token) {
        SPUtils.getInstance().put(KEY_TOKEN, token);
    }

    /**
     * 清除登录信息，并移除请求的全局 token 参数
     */
    public void clearLoginInfo() {
        SPUtils.getInstance().remove(KEY_TOKEN);
        EasyConfig.getInstance().removeParam(KEY_TOKEN);
    }
}
