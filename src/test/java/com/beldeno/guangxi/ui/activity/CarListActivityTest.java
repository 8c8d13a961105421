/*
 * Exercises the cart screen opened from the mine tab. Ticking sections or whole courses updates
 * the hours banner and the total, paying creates an unpaid order and opens the browser cashier,
 * manage mode deletes rows, and a failed load must still leave the controls usable. open() logs
 * in, adds two sections of course 103 to the seeded cart and waits for both course rows. Each test
 * stores its controller so that destroy() can tear the screen down afterwards.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart, from MineFragment ll_xkqd. */
public class CarListActivityTest extends BackendTestCase {

    /**
     * Set by open() or by the failed-load test before any assertion runs; destroy() relies on this
     * being non-null.
     */
    private ActivityController<CarListActivity> controller;

    /** Its EventBus registration outlives the test otherwise. */
    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    /** Seeded cart (course 101: 10121, ¥8, 1 h) plus course 103's 10311 and 10312 (¥30, 3 h each). */
    private CarListActivity open() {
        login();
        post("/shopcert/add", "{shopCertAddItems:[{sectionId:10311},{sectionId:10312}]}");
        controller = launch(CarListActivity.class, fromMine(R.id.ll_xkqd, CarListActivity.class));
        CarListActivity cart = controller.get();
        waitUntil(() -> count(root(cart), R.id.rv_car) == 2);
        return cart;
    }

    /**
     * The banner assumes 3 hours already bought in the plan: with added=4 it must read 4 added and
     * 7 in total. The total price is the tv_price sitting next to tv_pay, which keeps it apart
     * from the per-row prices.
     */
    private static void check(View v, int added, String price) {
        assertEquals("当前计划您已购买3学时课程，当前订单已加入" + added + "学时，结算后课程总学时为" + (3 + added) + "学时", text(v, R.id.tv_tost));
        assertEquals(price, text((View) v.findViewById(R.id.tv_pay).getParent(), R.id.tv_price));
    }

    @Test
    public void noneSelectedThenSelectAndPayOpensUnpaidCashier() {
        CarListActivity cart = open();
        View v = root(cart);
        check(v, 0, "¥0.00");
        clickForToast(v, R.id.tv_pay, "请选择课程小节");
        assertNull(shadowOf(cart).getNextStartedActivity());
        // Course 103 is row 1; ticking its first section adds 3 h and ¥30. Course 101's row then
        // adds 1 h and ¥8 (¥38), and select-all reaches 1+3+3 = 7 h and 8+30+30 = ¥68.
        click(row(row(v, R.id.rv_car, 1), R.id.rv_festival, 0), R.id.img_select);
        check(v, 3, "¥30.00");
        click(row(v, R.id.rv_car, 0), R.id.img_select);
        check(v, 4, "¥38.00");
        click(v, R.id.ll_tatol);
        check(v, 7, "¥68.00");
        // The course 103 row subtotal covers its two ¥30 sections.
        assertEquals("¥60.00", subtotal(row(v, R.id.rv_car, 1)));

        click(v, R.id.tv_pay);
        Intent pay = started(cart, BrowserActivity.class);
        // The newest order comes first, and the cashier URL is host + /pay/ + order id.
        JsonObject order = post("/student/findOrder", "{page:1,size:10}").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("待支付", order.get("orderStatus").getAsString());
        assertEquals("68.00", order.get("orderPrice").getAsString());
        assertEquals(host() + "/pay/" + order.get("id").getAsString(), pay.getStringExtra("url"));
    }

    @Test
    public void deleteModeRemovesCourseThenSection() {
        View v = root(open());
        clickText(v, "管理");
        // In manage mode, deleting course row 1 removes the whole course; the wait covers the
        // asynchronous reload.
        click(row(v, R.id.rv_car, 1), R.id.img_detele);
        waitUntil(() -> count(v, R.id.rv_car) == 1);
        clickText(v, "管理");
        // Manage mode is entered again because the reload leaves it. Course 101 has a single
        // section, so deleting it empties the list.
        click(row(row(v, R.id.rv_car, 0), R.id.rv_festival, 0), R.id.img_detele);
        waitUntil(() -> count(v, R.id.rv_car) == 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_no_data).getVisibility());
        // The server-side cart is empty as well, not just the list.
        assertEquals(0, post("/shopcert/find-shop-cart-inventory-list", "{}").get("totalCount").getAsInt());
    }

    @Test
    public void selectAllAndManageWorkAfterTheListFailedToLoad() {
        login();
        // The network is off before launch, so the list load fails. Select-all and manage must
        // then work on an empty cart, and the banner reads all zeros.
        noNetwork();
        controller = launch(CarListActivity.class, new Intent());
        View v = root(controller.get());
        waitForToast("网络请求失败，请检查网络连接");
        click(v, R.id.ll_tatol);
        clickText(v, "管理");
        assertEquals("当前计划您已购买0学时课程，当前订单已加入0学时，结算后课程总学时为0学时", text(v, R.id.tv_tost));
    }
}
