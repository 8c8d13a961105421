package com.beldeno.guangxi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldeno.guangxi.other.AppConfig;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.MyOrderActivity;
import com.beldeno.guangxi.ui.activity.OrderDetitleActivity;
import com.beldeno.guangxi.ui.fragment.MineFragment;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.http.EasyConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.Captcha;
import stubserver.Server;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend replacement, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {

    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "abc12345";
    protected static final String WEB = "/gx-official-website-server/web";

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

    /** Points the app at a closed port, so every request fails as with no network. */
    protected static void noNetwork() {
        System.setProperty("guangxi.host", "http://127.0.0.1:1");
    }

    protected static String host() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Logs the seeded student in at the backend and keeps the token as LoginActivity does. */
    protected static void login() {
        login(PHONE, PASSWORD);
    }

    protected static void login(String account, String pwd) {
        String token = backendLogin(account, pwd);
        EasyConfig.getInstance().addParam("token", token);
        AppConfig.getInstance().setToken(token);
    }

    /** Logs in at the backend directly (captcha answered); the token, or null when refused. */
    protected static String backendLogin(String account, String pwd) {
        JsonObject captcha = call("GET", WEB + "/student/captcha", null);
        String key = captcha.get("key").getAsString();
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("pwd", pwd);
        body.addProperty("code", Server.captchaAnswer(key));
        body.addProperty("key", key);
        JsonObject data = call("POST", WEB + "/student/login", body);
        return data.has("token") ? data.get("token").getAsString() : null;
    }

    /** The backend's student record for a token (or its error reply, respCode "0002" when refused). */
    protected static JsonObject studentInfo(String token) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        return call("POST", WEB + "/student/findStudentInfo", body);
    }

    /** Calls the backend directly and returns the reply's data. */
    protected static JsonObject call(String method, String path, JsonObject body) {
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString());
        Request request = new Request.Builder().url(host() + path).method(method, requestBody).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return reply.has("data") && reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : reply;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** POSTs to WEB + path as the logged-in student (unless the JSON carries its own token). */
    protected static JsonObject post(String path, String json) {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        if (!body.has("token")) {
            body.addProperty("token", AppConfig.getInstance().getToken());
        }
        return call("POST", WEB + path, body);
    }

    /** Waits for the screen's captcha image (a new one after tapping it, when renew) and returns its answer. */
    protected static String captcha(Activity screen, boolean renew) {
        ImageView image = screen.findViewById(R.id.img_code);
        Drawable old = renew ? image.getDrawable() : null;
        if (renew) {
            image.performClick();
        }
        waitUntil(() -> image.getDrawable() != null && image.getDrawable() != old);
        return Captcha.answer();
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

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next activity the app starts (waited for), checked to be of the expected class. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper's clock on (animations, timers, the player). */
    protected static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    /** Opens HomeActivity on the Mine tab, taps an entry and returns the intent it started. */
    protected static Intent fromMine(int entry, Class<? extends Activity> expected) {
        HomeActivity home = launch(HomeActivity.class, new Intent().putExtra("fragmentClass", MineFragment.class)).get();
        click(root(home), entry);
        return started(home, expected);
    }

    /** My orders, once it lists that many rows. */
    protected static MyOrderActivity openOrders(int rows) {
        MyOrderActivity orders = launch(MyOrderActivity.class, fromMine(R.id.ll_wddd, MyOrderActivity.class)).get();
        waitUntil(() -> count(root(orders), R.id.rv_list) == rows);
        return orders;
    }

    /** An order's detail, once its course rows are loaded. */
    protected static OrderDetitleActivity openDetail(MyOrderActivity orders, int position) {
        row(root(orders), R.id.rv_list, position).performClick();
        OrderDetitleActivity detail = launch(OrderDetitleActivity.class, started(orders, OrderDetitleActivity.class)).get();
        waitUntil(() -> count(root(detail), R.id.rv_list) > 0);
        return detail;
    }

    /** A course row's subtotal (its section rows have their own tv_price). */
    protected static String subtotal(View course) {
        return text(((ViewGroup) course).getChildAt(2), R.id.tv_price);
    }

    /** Waits for the TBS SDK's open-with dialog, which QbSdk.openFileReader shows for a downloaded file. */
    protected static void waitForFileReader() {
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().getClass().getName().startsWith("com.tencent.smtt.sdk"));
    }

    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Switches HomeActivity to a bottom tab and returns that tab fragment's view. */
    protected static View tab(Activity home, int menuId, Class<?> fragment) {
        click(home.findViewById(R.id.bv_home_navigation), menuId);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + fragment);
    }

    /** A RecyclerView's row, laid out first so that its holder exists. */
    protected static View row(View root, int list, int position) {
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A RecyclerView's item count, -1 without an adapter. */
    protected static int count(View root, int list) {
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(list);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the toast (earlier toasts forgotten, so a repeated text counts). */
    protected static void clickForToast(View root, int id, String toast) {
        ShadowToast.reset();
        click(root, id);
        waitForToast(toast);
    }

    /** Clicks the first view showing that text. */
    protected static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }
}
