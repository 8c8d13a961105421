package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.other.AppConfig;
import com.beldeno.guangxi.ui.fragment.MineFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: the cart, from MineFragment ll_xkqd. */
public class CarListActivityTest extends BackendTestCase {

    static JsonObject post(String path, String json) {
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        body.addProperty("token", AppConfig.getInstance().getToken());
        return call("POST", "/gx-official-website-server/web" + path, body);
    }

    /** Seeded cart (course 101: 10121, ¥8, 1 h) plus course 103's 10311 and 10312 (¥30, 3 h each). */
    private ActivityController<CarListActivity> controller;

    /** Its EventBus registration outlives the test otherwise. */
    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    private CarListActivity open() {
        login();
        post("/shopcert/add", "{shopCertAddItems:[{sectionId:10311},{sectionId:10312}]}");
        HomeActivity home = launch(HomeActivity.class, new Intent().putExtra("fragmentClass", MineFragment.class)).get();
        click(root(home), R.id.ll_xkqd);
        controller = launch(CarListActivity.class, started(home, CarListActivity.class));
        CarListActivity cart = controller.get();
        waitUntil(() -> count(root(cart), R.id.rv_car) == 2);
        return cart;
    }

    private static void check(View v, int added, String price) {
        assertEquals("当前计划您已购买3学时课程，当前订单已加入" + added + "学时，结算后课程总学时为" + (3 + added) + "学时", text(v, R.id.tv_tost));
        assertEquals(price, text((View) v.findViewById(R.id.tv_pay).getParent(), R.id.tv_price));
    }

    /** A course row's subtotal (its section rows have their own tv_price). */
    static String subtotal(View course) {
        return text(((ViewGroup) course).getChildAt(2), R.id.tv_price);
    }

    @Test
    public void noneSelectedThenSelectAndPayOpensUnpaidCashier() throws Exception {
        CarListActivity cart = open();
        View v = root(cart);
        check(v, 0, "¥0.00");
        clickForToast(v, R.id.tv_pay, "请选择课程小节");
        assertNull(shadowOf(cart).getNextStartedActivity());
        click(row(row(v, R.id.rv_car, 1), R.id.rv_festival, 0), R.id.img_select);
        check(v, 3, "¥30.00");
        click(row(v, R.id.rv_car, 0), R.id.img_select);
        check(v, 4, "¥38.00");
        click(v, R.id.ll_tatol);
        check(v, 7, "¥68.00");
        assertEquals("¥60.00", subtotal(row(v, R.id.rv_car, 1)));

        click(v, R.id.tv_pay);
        Intent[] pay = new Intent[1];
        waitUntil(() -> (pay[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals(BrowserActivity.class.getName(), pay[0].getComponent().getClassName());
        JsonObject order = post("/student/findOrder", "{page:1,size:10}").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("待支付", order.get("orderStatus").getAsString());
        assertEquals("68.00", order.get("orderPrice").getAsString());
        String url = pay[0].getStringExtra("url");
        assertEquals(host() + "/pay/" + order.get("id").getAsString(), url);
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string().contains("未支付"));
    }

    @Test
    public void deleteModeRemovesCourseThenSection() {
        CarListActivity cart = open();
        View v = root(cart);
        ViewGroup page = (ViewGroup) ((ViewGroup) v.findViewById(android.R.id.content)).getChildAt(0);
        View manage = ((ViewGroup) page.getChildAt(0)).getChildAt(2); // TitleBar's right text
        manage.performClick();
        click(row(v, R.id.rv_car, 1), R.id.img_detele);
        waitUntil(() -> count(v, R.id.rv_car) == 1);
        manage.performClick();
        click(row(row(v, R.id.rv_car, 0), R.id.rv_festival, 0), R.id.img_detele);
        waitUntil(() -> count(v, R.id.rv_car) == 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(0, post("/shopcert/find-shop-cart-inventory-list", "{}").get("totalCount").getAsInt());
    }
}
