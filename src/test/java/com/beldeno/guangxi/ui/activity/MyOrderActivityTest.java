/*
 * Checks the order list opened from the Mine tab and the order detail it leads to. One test reads
 * a paid order's rows and its hand-off to billing, one adds an unpaid order and checks its status,
 * and one downloads an already issued invoice into the downloads folder of the app's external
 * files. The toast that ends a download names the saved path, so tests wait for it before reading
 * the file.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.http.httputil.HttpUtis;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders (MineFragment ll_wddd) and an order's detail; an issued invoice's download. */
public class MyOrderActivityTest extends BackendTestCase {

    @Test
    public void listThenDetailWithCourseRowsAndBillingButton() {
        login();
        MyOrderActivity orders = openOrders(2);
        View first = row(root(orders), R.id.rv_list, 0);
        // The order number carries the current year, so the expected text is built from Year.now()
        // rather than fixed.
        assertEquals("订单编号：GX" + Year.now() + "0210002", text(first, R.id.tv_order_number));
        // A paid order hides the status label that the unpaid test shows as 待支付.
        assertEquals(View.GONE, first.findViewById(R.id.tv_order_price_type).getVisibility());
        assertEquals("¥20.00", text(first, R.id.tv_price));
        assertEquals("支付宝支付", text(first, R.id.tv_pay_type));
        assertEquals("未开票", text(first, R.id.tv_billing));
        assertEquals("微信支付", text(row(root(orders), R.id.rv_list, 1), R.id.tv_pay_type));

        OrderDetitleActivity detail = openDetail(orders, 0);
        View d = root(detail);
        assertEquals("¥20.00", text(d, R.id.tv_price));
        View course = row(d, R.id.rv_list, 0);
        assertEquals("建筑施工安全管理实务", text(course, R.id.tv_content));
        assertEquals("¥20.00", subtotal(course));
        // The course row nests its own list; its second entry is priced at 10.00 while the course
        // subtotal is 20.00.
        assertEquals("¥10.00", text(row(course, R.id.rv_festival, 1), R.id.tv_price));
        assertEquals("去开票", text(d, R.id.tv_go_billing));
        click(d, R.id.tv_go_billing);
        Intent billing = started(detail, BillingActivity.class);
        assertEquals("1002", billing.getStringExtra("orderId"));
        assertEquals("20.00", billing.getStringExtra("billPrice"));
        // A paid order reaches billing with the order id and the price as string extras and no
        // orderType extra.
        assertNull(billing.getStringExtra("orderType"));
    }

    @Test
    public void unpaidOrderShowsItsStatusAndNoInvoiceBar() {
        login();
        // Adding an order for one section makes a third order, unpaid, which the list shows first.
        post("/orders/add-order", "{orderItemReqs:[{sectionId:10311}]}");
        MyOrderActivity orders = openOrders(3);
        assertEquals("待支付", text(row(root(orders), R.id.rv_list, 0), R.id.tv_order_price_type));
        // With no payment made, the pay-type cell shows "--".
        assertEquals("--", text(row(root(orders), R.id.rv_list, 0), R.id.tv_pay_type));
        View d = root(openDetail(orders, 0));
        assertEquals("待支付", text(d, R.id.tv_order_price_type));
        // The bottom bar that holds the invoice button is hidden for an unpaid order.
        assertEquals(View.GONE, d.findViewById(R.id.ll_btm_view).getVisibility());
    }

    @Test
    public void issuedInvoiceIsDownloaded() throws Exception {
        login();
        OrderDetitleActivity detail = openDetail(openOrders(2), 1);
        assertEquals("查看发票", text(root(detail), R.id.tv_go_billing));
        // The expected path is the last segment of the invoice URL placed in the app's external
        // downloads directory.
        File file = new File(detail.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "invoice-1001.pdf");
        click(root(detail), R.id.tv_go_billing);
        waitForToast("下载完成：" + file.getPath());
        // Only the start of the file is checked, for the %PDF header that every PDF begins with.
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("%PDF"));
        waitForFileReader();

        // a slash in the query leaves the name from the path
        ShadowToast.reset();
        HttpUtis.downLoad(detail, detail, host() + "/files/invoice-1001.pdf?dir=a/b");
        waitForToast("下载完成：" + file.getPath());
    }
}
