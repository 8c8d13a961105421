/*
 * Opens the course detail with a study plan's extras and walks its three tabs, the video player,
 * adding to the cart and buying, all against the test backend. open() launches the screen with a
 * course id and a free flag, then waits for the three tabs. page() switches the pager and idles
 * the looper so that the fragment's view exists. row() expands every chapter and finds a section
 * row by title, and play() registers the media duration with the MediaPlayer shadow before tapping
 * so that playback can start. The study-time and preview tests advance the clock with idleFor and
 * read durations and purchase flags back from the server through section().
 */
package com.beldeno.guangxi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.widget.SampleCoverVideo;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.hjq.base.FragmentPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.Payment;

import java.time.Year;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course detail, its player, the cart and buying. */
@Config(qualifiers = "w360dp-h1600dp")
public class CourseDetitleActivityTest extends BackendTestCase {

    /**
     * Set back to null by the test that destroys its own screen, which is why close() checks for
     * null.
     */
    private ActivityController<CourseDetitleActivity> controller;
    private CourseDetitleActivity activity;

    /** An open screen stays subscribed to EventBus and would answer the next test's taps. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Plan 32 carries the current year's name and hour year; an isFreeStatus of "1" is used only
     * for the free course 102.
     */
    private void open(String courseId, String isFreeStatus) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetitleActivity.class)
                .putExtra("courseId", courseId).putExtra("continuePlanId", "32")
                .putExtra("continuePlanName", Year.now() + "年度计划").putExtra("hourYear", "" + Year.now())
                .putExtra("isFreeStatus", isFreeStatus);
        controller = launch(CourseDetitleActivity.class, intent);
        activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tabs appear only once the detail has loaded, so every later page() or row() call
        // runs against loaded data.
        waitUntil(() -> tabs.getTabCount() == 3);
    }

    private View page(int index) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        // Idling after setCurrentItem lets the fragment create its view; getItem returns the
        // adapter's instance, so its getView is that view.
        shadowOf(getMainLooper()).idle();
        return ((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(index).getView();
    }

    /** The section row of the chapter list showing that name; collapsed chapters are tapped open. */
    private View row(String name) {
        ExpandableListView list = page(0).findViewById(R.id.listview);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // A click on the group's flat position opens the chapter the way a tap would; the idle
            // lets the list lay out the new children.
            if (!list.isGroupExpanded(g)) {
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), 0);
                shadowOf(getMainLooper()).idle();
            }
        }
        // Only attached children are scanned, so the tall screen set in @Config matters for
        // reaching rows lower in the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            // Chapter header rows have no tv_content_title, hence the null check before the text
            // comparison.
            if (v.findViewById(R.id.tv_content_title) != null && name.equals(text(v, R.id.tv_content_title))) {
                return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Indexes are zero-based: section(101, 0, 1) is the second section of the first chapter, as
     * reported by the server.
     */
    private static JsonObject section(int courseId, int chapter, int index) {
        return post("/course/find-course-data", "{courseId:" + courseId + "}").getAsJsonArray("courseChapterDataRespList")
                .get(chapter).getAsJsonObject().getAsJsonArray("courseSectionDataRespList").get(index).getAsJsonObject();
    }

    private void tap(String name) {
        View v = row(name);
        // The list is fetched again after row(), because row() may have expanded chapters and
        // changed row positions.
        ExpandableListView list = page(0).findViewById(R.id.listview);
        list.performItemClick(v, list.getPositionForView(v), 0);
    }

    /** Taps a section row, its media registered with the MediaPlayer shadow. */
    private SampleCoverVideo play(String name, int sectionId, int seconds) {
        String url = post("/course/findMediaUrl", "{sectionId:" + sectionId + "}").get("fileUrl").getAsString();
        // The duration is in milliseconds (1800 s becomes 1,800,000 ms), with no preparation
        // delay; it must be registered before the tap or the player has no media for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        tap(name);
        return activity.findViewById(R.id.detail_player);
    }

    @Test
    public void detailShowsCourseChaptersIntroductionAndReviews() {
        login();
        for (int i = 0; i < 2; i++) {
            // Two reviews join the existing one, which gives the three rows checked on the reviews
            // tab.
            post("/student/addMessage", "{addMessageReqs:[{courseId:101,courseStar:5,teacherStar:5,evaluationContent:'好'}]}");
        }
        open("101", "0");
        View decor = root(activity);
        assertEquals("建筑施工安全管理实务", text(decor, R.id.tv_name));
        assertEquals("88人已学习 ｜ 评价：", text(decor, R.id.tv_number));
        waitUntil(() -> ((RatingBar) decor.findViewById(R.id.baseratingbar_main)).getRating() == 4.5f);
        // The cart badge counts the section already in the seeded cart.
        waitUntil(() -> "1".equals(text(decor, R.id.tv_car_number)));
        assertEquals(View.GONE, decor.findViewById(R.id.tv_take).getVisibility());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.ll_bton_view).getVisibility());
        assertEquals("121", post("/course/find-course-data", "{courseId:101}").get("clickNum").getAsString());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals("章节目录课程介绍学员评价", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());

        ExpandableListView chapters = page(0).findViewById(R.id.listview);
        // Only the first chapter starts expanded; row() opens the others as it searches.
        assertTrue(chapters.isGroupExpanded(0) && !chapters.isGroupExpanded(1));
        View done = row("1.1 安全生产责任制");
        assertEquals("已学完", text(done, R.id.tv_type));
        assertEquals("30分钟 | 1.5学时", text(done, R.id.tv_content_time));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_trysee).getVisibility());
        assertEquals("学习中", text(row("1.2 安全技术交底"), R.id.tv_type));
        assertEquals(1, chapters.getExpandableListAdapter().getChildrenCount(1)); // the off-shelf unbought 2.2 is dropped
        assertEquals("¥8.00", text(row("2.1 高处作业检查"), R.id.tv_price));

        View intro = page(1);
        assertEquals("广西继续教育平台", text(intro, R.id.tv_name));
        assertEquals("4.7", text(intro, R.id.tv_score));
        assertEquals("4", text(intro, R.id.tv_number));
        assertEquals("1200", text(intro, R.id.tv_persion_number));

        View reviews = page(2);
        RecyclerView rv = reviews.findViewById(R.id.rv_eva);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, reviews.findViewById(R.id.img_no_data).getVisibility());

        // the closed screen's chapter list no longer takes events
        Object chapterList = ((FragmentPagerAdapter<?>) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(0);
        controller.pause().stop().destroy();
        // Nulled so that close() does not destroy the screen a second time.
        controller = null;
        assertFalse(EventBus.getDefault().isRegistered(chapterList));
    }

    @Test
    public void boughtSectionReportsStudyTimeEveryTenSeconds() {
        open("101", "0");
        SampleCoverVideo player = play("1.2 安全技术交底", 10112, 1800);
        waitUntil(() -> player.getCurrentState() == 2);
        // Twelve seconds of playback let a report reach the server before the duration is read.
        idleFor(12);
        waitUntil(() -> section(101, 0, 1).get("duration").getAsInt() == 611);

        // another device takes the study token: the next report is refused, playback pauses for the dialog
        post("/student/applyStudyToken", "{}");
        // Ten more seconds bring the next report, which the server refuses now that the token has
        // moved.
        idleFor(10);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, player.getCurrentState());
        // The refused report added nothing to the duration.
        assertEquals(611, section(101, 0, 1).get("duration").getAsInt());
        assertEquals("学习已暂停，是否在本设备继续学习？", text(dialog(), R.id.tv_hint));
        // Authorizing on this device resumes playback, and the next 32 s raise the server duration
        // from 611 to 631.
        click(dialog(), R.id.tv_authorization);
        waitUntil(() -> player.getCurrentState() == 2);
        idleFor(32);
        waitUntil(() -> section(101, 0, 1).get("duration").getAsInt() == 631);
    }

    @Test
    public void previewStopsAtTwoMinutesAndOffersTheSection() {
        open("103", "0");
        // A tap on an unbought section gives a toast and no playback.
        tap("1.2 建模流程");
        assertEquals("请先购买该节", String.valueOf(ShadowToast.getTextOfLatestToast()));

        SampleCoverVideo player = play("1.1 BIM概念", 10311, 3600);
        waitUntil(() -> player.getCurrentState() == 2);
        // At 119 s the preview is still playing with the buy overlay hidden; by 121 s the
        // two-minute limit has stopped the player and shown ll_video.
        idleFor(119);
        assertEquals(View.GONE, player.findViewById(R.id.ll_video).getVisibility());
        idleFor(2);
        assertEquals(0, player.getCurrentState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_video).getVisibility());

        // Buying from the overlay orders only that section, hence the ¥30 total.
        click(player, R.id.btn_buy_course);
        Intent pay = started(activity, BrowserActivity.class);
        JsonObject order = post("/student/findOrder", "{page:1,size:10}").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(host() + "/pay/" + order.get("id").getAsInt(), pay.getStringExtra("url"));
        assertEquals("30.00", order.get("orderPrice").getAsString());
    }

    @Test
    public void tickedSectionsGoToTheCartOnceAndNoneIsRefused() {
        open("103", "0");
        View decor = root(activity);
        // With nothing ticked, adding to the cart is refused by a toast.
        clickForToast(decor, R.id.tv_add_car, "请选择课程小节");
        click(row("1.1 BIM概念"), R.id.iv_audition);
        click(row("1.2 建模流程"), R.id.iv_audition);
        // The adapter is captured so that a new instance proves the page reloaded after the add.
        Object before = ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter();
        click(decor, R.id.tv_add_car);
        waitForToast("添加成功");
        // The badge shows 3: the seeded section plus the two just added.
        waitUntil(() -> "3".equals(text(decor, R.id.tv_car_number)));
        waitUntil(() -> ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter() != before);
        assertEquals(3, post("/shopcert/find-shop-cart-inventory-list", "{page:1,size:100}").get("totalCount").getAsInt());

        // the reload cleared the ticks; one ticked and unticked again leaves nothing to buy
        click(row("1.1 BIM概念"), R.id.iv_audition);
        // Tapped twice, so the section ends up unticked and the buy button has nothing to order.
        click(row("1.1 BIM概念"), R.id.iv_audition);
        clickForToast(decor, R.id.tv_buy, "请选择课程小节");
        click(row("1.1 BIM概念"), R.id.iv_audition);
        click(decor, R.id.tv_add_car);
        // Adding an already-carted section raises the duplicate toast, and the server count stays
        // at 3.
        waitForToast("选课清单中帮您已去除重复添加的小节");
        assertEquals(3, post("/shopcert/find-shop-cart-inventory-list", "{page:1,size:100}").get("totalCount").getAsInt());
    }

    @Test
    public void allSelectAfterSingleTicksAddsEachSectionOnce() {
        open("103", "0");
        View decor = root(activity);
        click(row("1.1 BIM概念"), R.id.iv_audition);
        click(row("1.2 建模流程"), R.id.iv_audition);
        // Select-all after two single ticks must not add those two sections twice; the count is
        // the seeded section plus course 103's sections once each.
        click(decor, R.id.ll_total_select);
        click(decor, R.id.tv_add_car);
        waitForToast("添加成功");
        assertEquals(5, post("/shopcert/find-shop-cart-inventory-list", "{page:1,size:100}").get("totalCount").getAsInt());
    }

    @Test
    public void freeSectionsAreBoughtAtOnce() {
        open("102", "1");
        View decor = root(activity);
        // INVISIBLE rather than GONE, so the bottom bar keeps its layout for the free course.
        assertEquals(View.INVISIBLE, decor.findViewById(R.id.tv_add_car).getVisibility());
        View reviews = page(2);
        // Course 102 has no reviews, so the empty image shows.
        waitUntil(() -> reviews.findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE);
        click(decor, R.id.ll_total_select);
        click(decor, R.id.tv_buy);
        waitForToast("购买成功");
        // After a free purchase the buy bar hides, the row shows a study status, and the server
        // marks the section as bought.
        waitUntil(() -> decor.findViewById(R.id.ll_bton_view).getVisibility() == View.GONE);
        assertEquals("未开始", text(row("1.1 建筑许可"), R.id.tv_type));
        assertEquals(1, section(102, 1, 0).get("isBuy").getAsInt());
    }

    @Test
    public void paidSectionsGoThroughTheCashierAndShowAsBoughtOncePaid() {
        open("103", "0");
        click(row("1.2 建模流程"), R.id.iv_audition);
        click(root(activity), R.id.tv_buy);
        Intent pay = started(activity, BrowserActivity.class);
        // The order id is read back out of the cashier URL.
        String orderId = pay.getStringExtra("url").replace(host() + "/pay/", "");
        assertEquals(0, section(103, 0, 1).get("isBuy").getAsInt());

        // Payment is marked first, then RESULT_OK is delivered as if the browser had returned; the
        // detail reloads and shows the section as bought.
        Payment.markPaid(orderId);
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, null);
        waitUntil(() -> "未开始".equals(text(row("1.2 建模流程"), R.id.tv_type)));
        assertEquals(1, section(103, 0, 1).get("isBuy").getAsInt());
    }
}
