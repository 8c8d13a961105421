/*
 * Opens the study tab of HomeActivity after login and checks the plan header, the hours line and
 * the course rows against the server's data. The first test saves plan 31 under the PlanId
 * preference before launching, so the tab shows the previous year's plan. The second test uses the
 * current plan. The third removes the plans of student 7 through Extra before login, so that the
 * study and find tabs show their no-data views.
 */
package com.beldeno.guangxi.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.activity.CourseDetitleActivity;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import java.time.Year;

import stubserver.Extra;

import static org.junit.Assert.assertEquals;

/** The study tab shows the chosen plan's hours and courses. */
public class StudyFragmentTest extends BackendTestCase {

    /** With the second plan saved, its own courses are listed, not the first plan's. */
    @Test
    public void savedSecondPlanShowsItsHoursAndCourses() {
        login();
        // Saved before the activity launches; the expected plan name and the hourYear extra belong
        // to the previous year.
        SPUtils.getInstance().put("PlanId", "31");
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        View study = tab(home, R.id.menu_study, StudyFragment.class);
        // Waits for exactly one course row, the number expected for plan 31.
        waitUntil(() -> count(study, R.id.rv_list) == 1);
        assertEquals((Year.now().getValue() - 1) + "年度建筑施工继续教育计划", text(study, R.id.tv_name));
        assertEquals("已修3学时 / 需修3学时", text(study, R.id.tv_time));
        // With 3 of 3 hours learned, ll_down is expected to be visible.
        assertEquals(View.VISIBLE, study.findViewById(R.id.ll_down).getVisibility());
        View course = row(study, R.id.rv_list, 0);
        assertEquals("施工现场安全检查", text(course, R.id.tv_name));
        assertEquals("已获得3学时", text(course, R.id.tv_introduction));

        course.performClick();
        Intent detail = started(home, CourseDetitleActivity.class);
        // The detail intent carries the course, the plan and, below, the year, all as strings; the
        // year is one below the current one.
        assertEquals("201", detail.getStringExtra("courseId"));
        assertEquals("31", detail.getStringExtra("continuePlanId"));
        assertEquals("" + (Year.now().getValue() - 1), detail.getStringExtra("hourYear"));
    }

    /** Of course 101's bought 1.1 (finished) and 1.2 (10 of 30 minutes), only 1.1's hours are obtained. */
    @Test
    public void currentPlanCountsOnlyFinishedSectionsAsObtained() {
        login();
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        View study = tab(home, R.id.menu_study, StudyFragment.class);
        waitUntil(() -> count(study, R.id.rv_list) == 1);
        // Only the finished section's 1.5 hours count, and the partly watched section adds nothing
        // to the learned total.
        assertEquals("已修1.5学时 / 需修24学时", text(study, R.id.tv_time));
        assertEquals("已获得1.5学时", text(row(study, R.id.rv_list, 0), R.id.tv_introduction));
    }

    /** A student without plans gets the no-data views on the study and find tabs. */
    @Test
    public void noPlanShowsNoDataOnStudyAndFindTabs() {
        // Runs before login, so the session starts with no plans for student 7.
        Extra.noPlans(7);
        login();
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        View study = tab(home, R.id.menu_study, StudyFragment.class);
        waitUntil(() -> study.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // The find tab is opened in the same activity and shows its own no-data container.
        View find = tab(home, R.id.menu_find, FindFragment.class);
        waitUntil(() -> find.findViewById(R.id.no_data_container).getVisibility() == View.VISIBLE);
    }
}
