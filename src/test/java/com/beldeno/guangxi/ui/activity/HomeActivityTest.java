/*
 * Checks that the bottom navigation and the pager stay in step: assertTab asserts the pager index,
 * that the fragment at that index is resumed, and the selected menu item, all together.
 * HomeActivity.start is exercised twice: once delivered to the open instance through newIntent,
 * and once as a fresh launch from the started intent.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.beldeno.guangxi.BackendTestCase;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.fragment.FindFragment;
import com.beldeno.guangxi.ui.fragment.StudyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.FragmentPagerAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom tabs of the home screen and HomeActivity.start landing on a tab. */
public class HomeActivityTest extends BackendTestCase {

    private static void assertTab(HomeActivity home, int index, int menuId) {
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        assertEquals(index, pager.getCurrentItem());
        // Being resumed shows that the page is actually active, not only that the index changed.
        assertTrue(((FragmentPagerAdapter<?>) pager.getAdapter()).getItem(index).isResumed());
        assertEquals(menuId, ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).getSelectedItemId());
    }

    @Test
    public void tabsSwitchAndStartLandsOnTab() {
        ActivityController<HomeActivity> controller = launch(HomeActivity.class, new Intent());
        HomeActivity home = controller.get();
        assertTab(home, 0, R.id.menu_home);
        click(home.findViewById(R.id.bv_home_navigation), R.id.menu_mine);
        assertTab(home, 3, R.id.menu_mine);

        // already open (singleTask): the new intent switches the tab
        HomeActivity.start(home, StudyFragment.class);
        // The started intent goes to the same controller, so the open instance switches tab
        // instead of a second instance being created.
        controller.newIntent(shadowOf(home).getNextStartedActivity());
        assertTab(home, 2, R.id.menu_study);

        HomeActivity.start(home, FindFragment.class);
        // A fresh instance launched with the FindFragment intent opens at index 1.
        assertTab(launch(HomeActivity.class, shadowOf(home).getNextStartedActivity()).get(), 1, R.id.menu_find);
    }
}
