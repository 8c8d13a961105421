/*
 * Tests the Find tab of home, which lists the courses of the current plan with a subject filter
 * and an hour-range filter in popups, and pages through them with load-more and refresh. The open
 * helper switches to the tab and waits for rows; pick opens a filter, finds the row in the latest
 * popup window, checks its title and clicks it. Tests wait for the fragment's private typeList
 * field before picking a subject.
 */
package com.beldeno.guangxi.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.activity.CourseDetitleActivity;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The current plan's course list, its subject and hour filters, paging. */
public class FindFragmentTest extends BackendTestCase {

    private static View open(HomeActivity home) {
        View find = tab(home, R.id.menu_find, FindFragment.class);
        waitUntil(() -> count(find, R.id.rv_list) > 0);
        return find;
    }

    /** Opens a filter popup and picks one of its rows. */
    private static void pick(View find, int filter, int position, String title) {
        click(find, filter);
        // The popup's content is reached through the application's shadow, which keeps the latest
        // popup window shown.
        View choice = row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.rv_list, position);
        assertEquals(title, text(choice, R.id.tv_name));
        choice.performClick();
    }

    @Test
    public void coursesOfCurrentPlanFilteredBySubjectAndHours() {
        login();
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        View find = open(home);
        assertEquals(4, count(find, R.id.rv_list));
        // The source name is cut short with an ellipsis and followed by the course's total hours.
        assertEquals("来源：广西继... | 共4学时", text(row(find, R.id.rv_list, 0), R.id.tv_time));
        View free = row(find, R.id.rv_list, 1);
        // The second course carries the free label, and its detail intent gets isFreeStatus "1".
        assertEquals(View.VISIBLE, free.findViewById(R.id.tv_type).getVisibility());
        free.performClick();
        Intent detail = started(home, CourseDetitleActivity.class);
        // The three extras are joined for one assertion: course 102, plan 32, free flag 1.
        assertEquals("102|32|1", detail.getStringExtra("courseId") + "|" + detail.getStringExtra("continuePlanId")
                + "|" + detail.getStringExtra("isFreeStatus"));

        Object fragment = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FindFragment).findFirst().get();
        waitUntil(() -> ReflectionHelpers.getField(fragment, "typeList") != null);
        // Row 2 of the hour popup is the 6-10 bracket, which one course matches.
        pick(find, R.id.ll_project, 2, "6-10学时");
        waitUntil(() -> count(find, R.id.rv_list) == 1);
        assertEquals("建设工程法规解读", text(row(find, R.id.rv_list, 0), R.id.tv_title));
        pick(find, R.id.ll_year, 2, "工程技术");
        // A subject with no courses shows the empty view, hides the list and turns load-more off.
        waitUntil(() -> find.findViewById(R.id.no_data_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find.findViewById(R.id.rv_list).getVisibility());
        assertFalse(ReflectionHelpers.<Boolean>getField(find.findViewById(R.id.refreshLayout), "mEnableLoadMore"));
        // Going back to all subjects keeps the hour bracket, so the one course returns.
        pick(find, R.id.ll_year, 0, "全部科目");
        waitUntil(() -> count(find, R.id.rv_list) == 1);
        // 10 hours lie in 6-10, not between two brackets
        Extra.sectionHours(104, 5);
        pick(find, R.id.ll_project, 2, "6-10学时");
        // Picking the same bracket again reloads the list, and the course now within it joins the
        // first.
        waitUntil(() -> count(find, R.id.rv_list) == 2);
    }

    /** A saved plan of another post type lists its own courses and subjects. */
    @Test
    public void savedPlanOfAnotherPostTypeListsItsSubjects() {
        login();
        // The id that Extra.plan returns is saved as PlanId before home starts, so the Find tab
        // loads that plan.
        SPUtils.getInstance().put("PlanId", "" + Extra.plan(7, 2));
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        View find = open(home);
        assertEquals("基层公共卫生服务", text(row(find, R.id.rv_list, 0), R.id.tv_title));
        Object fragment = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FindFragment).findFirst().get();
        waitUntil(() -> ReflectionHelpers.getField(fragment, "typeList") != null);
        // Row 1 of the subject popup is a subject of the saved plan.
        pick(find, R.id.ll_year, 1, "公共卫生");
    }

    @Test
    public void loadMoreAppendsAndRefreshStartsOver() {
        // The four stock courses plus eight more make twelve, so a first page of ten leaves two
        // for load-more.
        Extra.courses(8);
        login();
        View find = open(launch(HomeActivity.class, new Intent()).get());
        assertEquals(10, count(find, R.id.rv_list));
        SmartRefreshLayout refresh = find.findViewById(R.id.refreshLayout);
        // a failed load-more ends and asks for the same page again
        noNetwork();
        refresh.autoLoadMore();
        waitForToast("网络请求失败，请检查网络连接");
        idleFor(2);
        // Pointing the host property back at the test server undoes noNetwork before the retry.
        System.setProperty("guangxi.host", host());
        refresh.autoLoadMore();
        idleFor(2);
        waitUntil(() -> count(find, R.id.rv_list) == 12);
        // The last row is the eighth added course, appended after the first page.
        assertEquals("加课8", text(row(find, R.id.rv_list, 11), R.id.tv_title));
        idleFor(2);
        refresh.autoRefresh();
        idleFor(2);
        // Refresh drops the loaded pages and shows only the first ten again.
        waitUntil(() -> count(find, R.id.rv_list) == 10);
    }
}
