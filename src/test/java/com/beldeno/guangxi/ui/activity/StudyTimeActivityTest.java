/*
 * Tests the lookup form for study hours and for the study certificate, opened from Mine entries,
 * each asking for a name, an ID number and the captcha's answer. The query helper reads the answer
 * of the captcha on show through the captcha helper, asking for a new one first when told, and
 * later submits in a test ask for a new one. Results lead to a plan list and paged hour records,
 * or to the certificate screen with its downloadable image.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.dialog.ImgDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Year;

import stubserver.Extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study-hour lookup and certificate lookup by name, ID number and captcha. */
public class StudyTimeActivityTest extends BackendTestCase {

    private static final String ID_CARD = "450102199001011234";
    /**
     * The stock plan and certificate are last year's, so expected texts use the current year minus
     * one.
     */
    private static final int LAST_YEAR = Year.now().getValue() - 1;

    /**
     * Logs in, then opens the form through the Mine entry whose id is given.
     */
    private static StudyTimeActivity lookup(int entry) {
        login();
        return launch(StudyTimeActivity.class, fromMine(entry, StudyTimeActivity.class)).get();
    }

    /** Submits with the answer of the captcha shown (a new one first, when asked). */
    private static void query(StudyTimeActivity form, String name, boolean newCaptcha) {
        String answer = captcha(form, newCaptcha);
        type(root(form), R.id.edt_name, name);
        type(root(form), R.id.edt_sfz, ID_CARD);
        type(root(form), R.id.edt_yzm, answer);
        click(root(form), R.id.btn_config);
    }

    @Test
    public void hoursLookupListsPlansThenPagedRecords() {
        // Adds records on the backend before the lookup, so the detail list shows 10 rows first
        // and 12 after loading more.
        Extra.records(31, 10);
        StudyTimeActivity form = lookup(R.id.ll_xscx);
        query(form, "张三", false);
        StudyTimeListActivity list = launch(StudyTimeListActivity.class, started(form, StudyTimeListActivity.class)).get();
        assertEquals(2, count(root(list), R.id.rv_list));
        View plan = row(root(list), R.id.rv_list, 1);
        assertEquals(LAST_YEAR + "年度建筑施工继续教育计划", text(plan, R.id.tv_name));
        // The second plan in the list shows 3 hours studied.
        assertEquals("已修学时:3", text(plan, R.id.tv_hours));

        plan.performClick();
        HoursDetitleActivity hours = launch(HoursDetitleActivity.class, started(list, HoursDetitleActivity.class)).get();
        waitUntil(() -> count(root(hours), R.id.rv_list) == 10);
        assertEquals("1.2 隐患整改", text(row(root(hours), R.id.rv_list, 0), R.id.tv_name));
        // A video record shows its kind and length in seconds, while the third record shows the
        // registered-hours label instead.
        assertEquals("点播｜1800秒", text(row(root(hours), R.id.rv_list, 0), R.id.tv_type));
        assertEquals("登记学时", text(row(root(hours), R.id.rv_list, 2), R.id.tv_type));
        SmartRefreshLayout refresh = hours.findViewById(R.id.srl_refresh);
        refresh.autoLoadMore();
        idleFor(2);
        waitUntil(() -> count(root(hours), R.id.rv_list) == 12);
        // After the last page, load-more is switched off, read from the private mEnableLoadMore
        // field.
        assertFalse(ReflectionHelpers.<Boolean>getField(refresh, "mEnableLoadMore"));
    }

    @Test
    public void checksInOrderThenServerAnswers() {
        // Launches directly with frormType "hours" and no login.
        StudyTimeActivity form = launch(StudyTimeActivity.class, new Intent().putExtra("frormType", "hours")).get();
        View root = root(form);
        // The answer is not used here; the fields are checked in the order name, ID number,
        // captcha, and 0000 is expected to be refused as wrong.
        captcha(form, false);
        clickForToast(root, R.id.btn_config, "请输入名字");
        type(root, R.id.edt_name, "张三");
        clickForToast(root, R.id.btn_config, "请输入身份证号码");
        type(root, R.id.edt_sfz, ID_CARD);
        clickForToast(root, R.id.btn_config, "请输入验证码");
        type(root, R.id.edt_yzm, "0000");
        clickForToast(root, R.id.btn_config, "验证码错误");
        query(form, "李四", true);
        waitForToast("没有查询到数据");
        // A lookup with no data starts no next screen.
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void certificateLookupShowsAndDownloadsProof() {
        StudyTimeActivity form = lookup(R.id.ll_xszm);
        // 李四 has no certificate, so the second query, as 张三, is the one that reaches the
        // certificate screen.
        query(form, "李四", false);
        waitForToast("没有查询到数据");
        query(form, "张三", true);
        StudyProveActivity prove = launch(StudyProveActivity.class, started(form, StudyProveActivity.class)).get();
        View p = root(prove);
        // The five fields are joined with | so one assertion compares them all.
        assertEquals("张三|" + ID_CARD + "|GX" + LAST_YEAR + "-0031|建筑施工|" + LAST_YEAR + "-06-20", text(p, R.id.tv_name) + "|"
                + text(p, R.id.tv_sfz_number) + "|" + text(p, R.id.tv_certificate_number) + "|" + text(p, R.id.tv_post) + "|" + text(p, R.id.tv_time));
        click(p, R.id.ll_node);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImgDialog);
        click(dialog(), R.id.tv_seva);
        // The certificate image is saved as cert-31.png in the app's external downloads directory.
        waitForToast("下载完成：" + new File(prove.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cert-31.png").getPath());
        waitForFileReader();
    }
}
