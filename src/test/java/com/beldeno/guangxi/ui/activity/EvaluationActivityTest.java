/*
 * With plan 31 stored, the study tab shows ll_down. Tapping it starts the rating screen, which the
 * test launches from that intent; it rates the first course four stars with a padded comment and
 * submits. The server's stored message and the result code 2000 are checked, and feeding that
 * result back to the home screen must then show ImgDialog.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.dialog.ImgDialog;
import com.beldeno.guangxi.ui.fragment.StudyFragment;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rating the plan's courses before its certificate. */
public class EvaluationActivityTest extends BackendTestCase {

    @Test
    public void ratingsAreSentThenCertificateFollows() {
        login();
        // Stored before HomeActivity launches, so the study tab loads plan 31.
        SPUtils.getInstance().put("PlanId", "31");
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        View study = tab(home, R.id.menu_study, StudyFragment.class);
        waitUntil(() -> study.findViewById(R.id.ll_down).getVisibility() == View.VISIBLE);
        click(study, R.id.ll_down);
        Intent evaluate = started(home, EvaluationActivity.class);
        EvaluationActivity eva = launch(EvaluationActivity.class, evaluate).get();
        View course = row(root(eva), R.id.rv_eva, 0);
        assertEquals("施工现场安全检查", text(course, R.id.tv_name));
        ViewGroup stars = course.findViewById(R.id.start_view1);
        // Tapping the fourth star (index 3) fills stars 0 to 3, so counting the icon_star
        // drawables must give 4.
        stars.getChildAt(3).performClick();
        int checked = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            checked += shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_star ? 1 : 0;
        }
        assertEquals(4, checked);
        // The counter shows 3 for the padded input, so it counts the trimmed text, and the server
        // receives "很实用" without the spaces.
        type(course, R.id.edt_content, " 很实用 ");
        assertEquals("3/100", text(course, R.id.tv_number));
        click(root(eva), R.id.tv_confirm);
        waitForToast("评价成功");
        // A successful submission sets result code 2000, which the home screen responds to below.
        assertEquals(2000, shadowOf(eva).getResultCode());

        JsonObject sent = post("/student/findMessage", "{}").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("施工现场安全检查|很实用|4", sent.get("courseName").getAsString() + "|"
                + sent.get("content").getAsString() + "|" + sent.get("courseStar").getAsInt());

        // Delivers that result to home against the intent it started, as if the rating screen had
        // returned.
        shadowOf(home).receiveResult(evaluate, 2000, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ImgDialog);
    }
}
