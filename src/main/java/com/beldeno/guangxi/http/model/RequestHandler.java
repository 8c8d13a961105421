/*
 * Turns raw responses into results: a non-2xx status throws, the body is parsed with Gson into the
 * requested type, and any result that is not an HttpData is returned as is. An HttpData is
 * returned only when it reports success; otherwise its message is thrown, after a logout is
 * scheduled when the token has failed.
 */
package com.beldeno.guangxi.http.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hjq.http.config.IRequestHandler;
import com.beldeno.guangxi.app.AppApplication;
import com.beldeno.guangxi.manager.ActivityManager;
import com.beldeno.guangxi.other.AppConfig;
import com.beldeno.guangxi.ui.activity.LoginActivity;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 *    desc   : 请求处理类：解析返回结构，按返回码分发成功或失败
 */
public final class RequestHandler implements IRequestHandler {

    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public Object requestSucceed(Response response, Type type) throws Exception {
        if (!response.isSuccessful()) {
            throw new Exception("服务器响应异常（" + response.code() + "）");
        }
        // body().string() reads the whole body, which cannot be read again after this.
        Object result = mGson.fromJson(response.body().string(), type);
        if (!(result instanceof HttpData)) {
            return result;
        }
        HttpData<?> data = (HttpData<?>) result;
        if (data.isRequestSucceed()) {
            return result;
        }
        if (data.isTokenFailure()) {
            // 登录失效：清除登录信息，打开登录页并关闭其他界面
            mHandler.post(() -> {
                AppConfig.getInstance().clearLoginInfo();
                Context context = AppApplication.getApplication();
                context.startActivity(new Intent(context, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
            });
        }
        throw new Exception(data.getMessage());
    }

    @Override
    public Exception requestFail(Exception e) {
        if (e instanceof IOException) {
            return new Exception("网络请求失败，请检查网络连接", e);
        }
        return e;
    }
}
