/*
 * Process-wide startup: stores the Application in a static field, sets up utilities, toasts, debug
 * logging and the activity tracker, and installs default refresh header and footer views. It then
 * configures the HTTP client with server, handler and a stored token parameter. initModelSdk is
 * kept apart and only passes two loader settings to QbSdk.
 */
package com.beldeno.guangxi.app;

import android.app.Application;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.beldeno.guangxi.http.model.RequestHandler;
import com.beldeno.guangxi.http.model.RequestServer;
import com.beldeno.guangxi.manager.ActivityManager;
import com.beldeno.guangxi.other.AppConfig;
import com.beldeno.guangxi.other.ToastLogInterceptor;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 *    desc   : 应用入口
 */
public final class AppApplication extends Application {

    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getApplication returns this instance to code run later in onCreate and
        // afterwards; before onCreate it returns null.
        sApplication = this;

        Utils.init(this);
        ToastUtils.init(this);
        ToastUtils.setInterceptor(new ToastLogInterceptor());
        if (AppConfig.isLogEnable()) {
            // Timber logs nothing unless a tree is planted, so with logging disabled its calls are
            // dropped.
            Timber.plant(new Timber.DebugTree());
        }
        ActivityManager.getInstance().init(this);
        // 刷新头部和加载尾部：没有它们 SmartRefreshLayout 不会进入刷新或加载
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new ProgressBar(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new ProgressBar(context)));

        // 网络请求框架；已登录时恢复全局 token 参数
        EasyConfig config = EasyConfig.with(new OkHttpClient.Builder().build())
                .setServer(new RequestServer())
                .setHandler(new RequestHandler());
        String token = AppConfig.getInstance().getToken();
        // Only the empty string is skipped; any other value becomes the global token parameter.
        if (!"".equals(token)) {
            config.addParam("token", token);
        }
        // into() installs the built configuration, so it must come after every setter and addParam
        // above.
        config.into();
    }

    /**
     * 初始化须在用户同意隐私政策后才能启动的第三方 SDK（仅由启动页调用）
     */
    public static void initModelSdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }
}
