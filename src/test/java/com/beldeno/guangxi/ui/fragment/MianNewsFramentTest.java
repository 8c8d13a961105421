/*
 * Opens each news tab inside the home fragment and checks the lists the server returns: row
 * titles, type-and-date lines and the extras passed when a row is tapped. newsPage launches
 * HomeActivity, taps a tab in the tab row, confirms the pager moved to that index and keeps that
 * page's RecyclerView in list. rows, row and tap all read that field and home, so newsPage must
 * run first in each test. Paging is driven through SmartRefreshLayout, with settle advancing the
 * main looper clock until the list and the layout's state both settle.
 */
package com.beldeno.guangxi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.activity.BrowserActivity;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.NewsDetitleActivity;
import com.hjq.base.FragmentPagerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.time.Duration;
import java.time.Year;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The three news tabs of the home page, their paging and opening a notice. */
public class MianNewsFramentTest extends BackendTestCase {

    /**
     * Expected dates are built from the current year, e.g. Y + "-04-10".
     */
    private static final String Y = "" + Year.now().getValue();

    private HomeActivity home;
    private RecyclerView list;

    /** Taps the home fragment's news tab and waits for its first page. */
    private View newsPage(int index) {
        home = launch(HomeActivity.class, new Intent()).get();
        View homeView = tab(home, R.id.menu_home, HomeFragment.class);
        ((RecyclerView) homeView.findViewById(R.id.rv_home_tab)).findViewHolderForAdapterPosition(index).itemView.performClick();
        ViewPager news = homeView.findViewById(R.id.vp_home_pager);
        assertEquals(index, news.getCurrentItem());
        // The pager's adapter gives back the fragment at that index, and its view holds the news
        // list.
        View page = ((FragmentPagerAdapter<?>) news.getAdapter()).getItem(index).getView();
        list = page.findViewById(R.id.rv_news_list);
        // Returns only once the first page of rows has arrived.
        waitUntil(() -> rows() > 0);
        return page;
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    private View row(int position) {
        // Scrolling and then idling the main looper binds the row; without it, e.g. row 11 after a
        // 12-row load, no holder exists yet and this returns null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tap(int position, Class<? extends Activity> expected) {
        row(position).performClick();
        return started(home, expected);
    }

    @Test
    public void noticeOpensDecryptedDetailOrItsLink() {
        newsPage(0);
        // A first page holds 10 rows.
        assertEquals(10, rows());
        assertEquals("关于年度计划截止的通知", text(row(0), R.id.tv_title));
        // The time line joins the type name, a period and a space, and the date.
        assertEquals("通知公告. " + Y + "-04-10", text(row(0), R.id.tv_time));

        Intent detail = tap(0, NewsDetitleActivity.class);
        // The type extra ends with a full-width colon, unlike the type text in the list row.
        assertEquals("通知公告：", detail.getStringExtra("type"));
        assertEquals(Y + "-04-10", detail.getStringExtra("time"));
        View shown = root(launch(NewsDetitleActivity.class, detail).get());
        assertEquals("关于年度计划截止的通知", text(shown, R.id.tv_title));
        // The body reaches the WebView as HTML through loadDataWithBaseURL and is read back from
        // Robolectric's shadow.
        assertEquals("<p>本年度计划于12月31日截止。</p>", shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        // 平台维护公告 carries a skipUrl
        assertEquals("平台维护公告", text(row(8), R.id.tv_title));
        // A row carrying a skipUrl opens BrowserActivity instead of the detail screen, with a url
        // on the test server's host.
        assertEquals(host() + "/files/notice-4.html", tap(8, BrowserActivity.class).getStringExtra("url"));
    }

    @Test
    public void pagingStopsAtShortPageAndRefreshStartsOver() {
        SmartRefreshLayout refresh = newsPage(0).findViewById(R.id.rl_news_refresh);
        // A single load-more brings the list to 12 rows, so the second page had only 2, fewer than
        // the 10 of a full page.
        refresh.autoLoadMore();
        settle(refresh, 12);
        assertEquals("关于开展年度继续教育的通知", text(row(11), R.id.tv_title));
        // autoLoadMore returns false here because a short page has switched load-more off.
        assertFalse(refresh.autoLoadMore());

        // a refresh turns load-more on again
        refresh.autoRefresh();
        // A refresh reloads from the first page, so the count drops back to 10 rows.
        settle(refresh, 10);
        refresh.autoLoadMore();
        settle(refresh, 12);
    }

    /** Runs the refresh layout's animations on the looper clock until the list has that many rows. */
    private void settle(SmartRefreshLayout refresh, int count) {
        waitUntil(() -> {
            // Each check first advances the paused looper clock by 100 ms so that the layout's
            // timed animation steps run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // Both conditions are needed: the row count can already match while the layout is
            // still finishing its animation.
            return rows() == count && refresh.getState() == RefreshState.None;
        });
    }

    @Test
    public void otherTabsListTheirOwnType() {
        newsPage(1);
        // Tab 1 has only 3 rows, so all of them fit in one page.
        assertEquals(3, rows());
        assertEquals("政策法规. " + Y + "-02-20", text(row(0), R.id.tv_time));
        // The type extra follows the tab that is open, here 政策法规 with its full-width colon.
        assertEquals("政策法规：", tap(0, NewsDetitleActivity.class).getStringExtra("type"));

        // newsPage launches a new HomeActivity and replaces home and list, so the checks below
        // read tab 2's list.
        newsPage(2);
        assertEquals("继教解答. " + Y + "-01-06", text(row(0), R.id.tv_time));
    }
}
