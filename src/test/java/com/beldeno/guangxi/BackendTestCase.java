package com.beldeno.guangxi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldeno.guangxi.other.AppConfig;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend replacement, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc12345";

    private static Server server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = Server.start(0);
        }
        Server.reset();
        // utilcode keeps its SharedPreferences across Robolectric's fresh applications
        SPUtils.getInstance().clear();
        System.setProperty("guangxi.host", host());
    }

    protected static String host() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Logs the seeded student in at the backend and keeps the token as LoginActivity does. */
    protected static void login() {
        JsonObject captcha = call("GET", "/gx-official-website-server/web/student/captcha", null);
        String key = captcha.get("key").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("account", PHONE);
        body.addProperty("pwd", PASSWORD);
        body.addProperty("code", Server.captchaAnswer(key));
        body.addProperty("key", key);
        String token = call("POST", "/gx-official-website-server/web/student/login", body).get("token").getAsString();
        EasyConfig.getInstance().addParam("token", token);
        AppConfig.getInstance().setToken(token);
    }

    /** Calls the backend directly and returns the reply's data. */
    protected static JsonObject call(String method, String path, JsonObject body) {
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString());
        Request request = new Request.Builder().url(host() + path).method(method, requestBody).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, while replies arrive from the backend. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected static <A extends Activity> ActivityController<A> launch(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
