/*
 * Covers the plan list in its three uses: chosen from the Study tab, where the choice is saved
 * under the PlanId preference and then shown on the Study and Find tabs; opened from Mine with
 * type "2", which returns to the Study tab without saving; and with type "1", where a finished
 * plan offers its certificate after a questionnaire. The plan helper launches the list and waits
 * for its two plans, and the activity is reached back through a row's context.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.dialog.ImgDialog;
import com.beldeno.guangxi.ui.fragment.FindFragment;
import com.beldeno.guangxi.ui.fragment.StudyFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the current plan, the plan list from Mine, a finished plan's certificate. */
public class PlanListActivityTest extends BackendTestCase {

    /**
     * Launches a plan list for the given intent, waits for both plans and returns the row at the
     * given position.
     */
    private static View plan(Intent intent, int position) {
        PlanListActivity list = launch(PlanListActivity.class, intent).get();
        waitUntil(() -> count(root(list), R.id.rv_plan) == 2);
        return row(root(list), R.id.rv_plan, position);
    }

    @Test
    public void chosenPlanIsSavedAndShownOnStudyAndFindTabs() {
        login();
        ActivityController<HomeActivity> controller = launch(HomeActivity.class, new Intent());
        HomeActivity home = controller.get();
        View study = tab(home, R.id.menu_study, StudyFragment.class);
        waitUntil(() -> count(study, R.id.rv_list) == 1);
        click(study, R.id.ll_top_view2);
        View second = plan(started(home, PlanListActivity.class), 1);
        second.performClick();
        // Picking the second plan saves its id 31 as a string and closes the list.
        assertEquals("31", SPUtils.getInstance().getString("PlanId"));
        assertTrue(((PlanListActivity) second.getContext()).isFinishing());

        // The second plan is last year's, so its title is built from the current year minus one.
        String lastYear = (Year.now().getValue() - 1) + "年度建筑施工继续教育计划";
        // Pausing and resuming home makes the Study tab reload with the saved plan.
        controller.pause().resume();
        waitUntil(() -> lastYear.equals(text(study, R.id.tv_name)));
        View find = tab(home, R.id.menu_find, FindFragment.class);
        waitUntil(() -> lastYear.equals(text(find, R.id.tv_name)) && count(find, R.id.rv_list) == 1);
        assertEquals("施工现场安全检查", text(row(find, R.id.rv_list, 0), R.id.tv_title));
        // The second plan's row in a type "1" list shows the right arrow.
        assertEquals(View.VISIBLE, plan(new Intent().putExtra("type", "1"), 1).findViewById(R.id.img_right).getVisibility());
    }

    @Test
    public void mineListOpensStudyTabWithoutSavingPlan() {
        login();
        Intent intent = fromMine(R.id.ll_jjjj, PlanListActivity.class);
        assertEquals("2", intent.getStringExtra("type"));
        View second = plan(intent, 1);
        second.performClick();
        PlanListActivity list = (PlanListActivity) second.getContext();
        assertTrue(list.isFinishing());
        // Home is asked to open on StudyFragment through the serializable fragmentClass extra, and
        // PlanId stays empty.
        assertEquals(StudyFragment.class, started(list, HomeActivity.class).getSerializableExtra("fragmentClass"));
        assertEquals("", SPUtils.getInstance().getString("PlanId"));
    }

    @Test
    public void finishedPlanCertificateIsPreviewedAndDownloaded() throws Exception {
        login();
        PlanListActivity list = launch(PlanListActivity.class, new Intent().putExtra("type", "1")).get();
        waitUntil(() -> count(root(list), R.id.rv_plan) == 2);
        // The first plan has no certificate download, so only the second row's area is clicked.
        assertEquals(View.GONE, row(root(list), R.id.rv_plan, 0).findViewById(R.id.ll_down).getVisibility());
        click(row(root(list), R.id.rv_plan, 1), R.id.ll_down);
        // isQuestion 0: the questionnaire comes first; skipping it goes on to the certificate
        Intent evaluate = started(list, EvaluationActivity.class);
        EvaluationActivity eva = launch(EvaluationActivity.class, evaluate).get();
        click(root(eva), R.id.tv_spik);
        // Hands the questionnaire's result back to the list, which then shows the certificate in
        // an image dialog.
        shadowOf(list).receiveResult(evaluate, shadowOf(eva).getResultCode(), null);

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ImgDialog);
        View dialog = dialog();
        // Waits for the certificate image to load before saving it.
        waitUntil(() -> ((ImageView) dialog.findViewById(R.id.img_banner)).getDrawable() != null);
        click(dialog, R.id.tv_seva);
        File file = new File(list.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "cert-31.png");
        waitForToast("下载完成：" + file.getPath());
        // Bytes 1 to 3 of any PNG file spell PNG, read here as ISO-8859-1.
        assertEquals("PNG", new String(Files.readAllBytes(file.toPath()), 1, 3, "ISO-8859-1"));
        // The saved file is announced by a broadcast carrying its file URI, the first broadcast
        // the application sent.
        assertEquals(Uri.parse("file://" + file), shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getData());
        waitForFileReader();
    }
}
