/*
 * Drives the invoice form opened from an order detail through its validation toasts and a
 * submission, then checks through backend requests that the order's invoice status and stored
 * fields changed. The first test fills a company invoice one field at a time, and each missing
 * field raises its own toast before the next one is typed. The second test seeds the same company
 * invoice, has Review reject it, and checks that the form reopens prefilled from the saved titles.
 * Both tests rely on the order reached by openDetail(openOrders(2), 0) being the first item that
 * invoiceStatus reads.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.other.AppConfig;

import org.junit.Test;

import stubserver.Review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requesting and re-requesting an invoice for the paid order 1002. */
public class BillingActivityTest extends BackendTestCase {

    /**
     * Taps the detail's billing button, then launches the activity with the intent the detail
     * started, so the screen under test gets the detail's extras, such as the orderType checked in
     * the second test.
     */
    private static BillingActivity openBilling(OrderDetitleActivity detail) {
        click(root(detail), R.id.tv_go_billing);
        return launch(BillingActivity.class, started(detail, BillingActivity.class)).get();
    }

    /**
     * Reads only the first item of page 1 of the order list; the assertions assume that this is
     * the order being invoiced.
     */
    private static String invoiceStatus() {
        return post("/student/findOrder", "{page:1,size:10}").getAsJsonArray("items").get(0).getAsJsonObject().get("invoiceStatus").getAsString();
    }

    @Test
    public void companyInvoiceChecksThenGoesUnderReview() {
        login();
        BillingActivity billing = openBilling(openDetail(openOrders(2), 0));
        View v = root(billing);
        assertEquals("20.00元", text(v, R.id.tv_price));
        // The toast order shows the checks: the title is checked first, and the tax code only once
        // a title is present.
        clickForToast(v, R.id.tv_confirm, "请输入发票抬头");
        click(v, R.id.tv_firm);
        type(v, R.id.edt_look_up, "南宁市建筑工程公司");
        clickForToast(v, R.id.tv_confirm, "请输入纳税人识别号");
        // Switching to personal hides the tax-code row, and switching back to company brings it
        // back before the code is typed.
        click(v, R.id.tv_personal);
        assertEquals(View.GONE, v.findViewById(R.id.ll_identifier).getVisibility());
        click(v, R.id.tv_firm);
        type(v, R.id.edt_identifier, "91450100MA5L000001");
        // ll_node is tapped before the address is typed; the substring check below confirms that
        // the address reached the server.
        click(v, R.id.ll_node);
        type(v, R.id.edt_company_address, "南宁市青秀区");
        clickForToast(v, R.id.tv_confirm, "开票已申请");
        // A successful request finishes the form instead of leaving it open.
        assertTrue(billing.isFinishing());
        assertEquals("审核中", invoiceStatus());
        // The exact JSON substring pins both field names and their order in the server's reply, so
        // a reordering or rename breaks this assertion.
        assertTrue(call("GET", WEB + "/invoices/findUserInvoice?token=" + AppConfig.getInstance().getToken(), null)
                .toString().contains("\"taxCode\":\"91450100MA5L000001\",\"addr\":\"南宁市青秀区\""));

        // After reopening, the button shows the review status and a tap starts nothing, so a
        // pending invoice cannot be requested a second time.
        OrderDetitleActivity detail = openDetail(openOrders(2), 0);
        assertEquals("审核中", text(root(detail), R.id.tv_go_billing));
        click(root(detail), R.id.tv_go_billing);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void rejectedInvoiceIsRequestedAgainFromSavedTitles() {
        login();
        // Seeds the invoice through the API so that only the re-request path goes through the UI.
        post("/invoices/addInvoice", "{orderId:'1002',billTargetType:'2',title:'南宁市建筑工程公司',taxCode:'91450100MA5L000001',addr:'南宁市青秀区'}");
        // The rejection reason reappears on the detail mask after a fixed prefix.
        Review.reject("1002", "税号有误");
        OrderDetitleActivity detail = openDetail(openOrders(2), 0);
        assertEquals("开票失败原因：税号有误", text(root(detail), R.id.tv_mask));
        assertEquals("重新开票", text(root(detail), R.id.tv_go_billing));
        BillingActivity billing = openBilling(detail);
        assertEquals("4", billing.getIntent().getStringExtra("orderType"));
        View v = root(billing);
        // The saved personal title loads asynchronously, hence the wait; the company fields only
        // come up after switching to company.
        waitUntil(() -> text(v, R.id.edt_look_up).equals("张三"));
        click(v, R.id.tv_firm);
        assertEquals("南宁市建筑工程公司", text(v, R.id.edt_look_up));
        assertEquals("91450100MA5L000001", text(v, R.id.edt_identifier));
        assertEquals("南宁市青秀区", text(v, R.id.edt_company_address));
        clickForToast(v, R.id.tv_confirm, "开票已申请");
        assertEquals("审核中", invoiceStatus());
    }
}
