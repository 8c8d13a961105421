/*
 * Main screen with four tab fragments in a ViewPager kept in step with a bottom navigation bar.
 * Tapping a bar item moves the pager to the same index, and swiping the pager checks the matching
 * item. A caller picks the starting tab by passing a fragment class through start. switchFragment
 * looks that class up in TABS and selects the item at its index, both on first creation and when
 * the screen comes back with a new intent. The order in TABS, the adapter order in initData and
 * the menu order must agree.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.FragmentPagerAdapter;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.app.AppFragment;
import com.beldeno.guangxi.ui.fragment.FindFragment;
import com.beldeno.guangxi.ui.fragment.HomeFragment;
import com.beldeno.guangxi.ui.fragment.MineFragment;
import com.beldeno.guangxi.ui.fragment.StudyFragment;

import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 首页（首页、选课、学习、我的）
 */
public final class HomeActivity extends AppActivity {

    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";

    /** Tab order of the pager and of the menu home_bottom_nav. */
    private static final List<Class<?>> TABS = Arrays.<Class<?>>asList(
            HomeFragment.class, FindFragment.class, StudyFragment.class, MineFragment.class);

    private ViewPager mViewPager;
    private BottomNavigationView mNavigationView;
    private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;

    /**
     * Opens (or brings back, launchMode singleTask) the home screen on the tab of the given fragment.
     */
    public static void start(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        mNavigationView = findViewById(R.id.bv_home_navigation);
        mNavigationView.setOnItemSelectedListener(item -> {
            Menu menu = mNavigationView.getMenu();
            // Items are matched by identity to find their index, which is also the page index;
            // false turns off the smooth page scroll.
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i) == item) {
                    mViewPager.setCurrentItem(i, false);
                }
            }
            return true;
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mNavigationView.getMenu().getItem(position).setChecked(true);
            }
        });
    }

    @Override
    protected void initData() {
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(FindFragment.newInstance());
        mPagerAdapter.addFragment(StudyFragment.newInstance());
        mPagerAdapter.addFragment(MineFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        switchFragment(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent, so later getIntent calls see it rather than the one that first
        // created the screen.
        setIntent(intent);
        switchFragment(intent);
    }

    private void switchFragment(Intent intent) {
        // Example: MineFragment.class gives index 3, so the fourth menu item is selected and,
        // through the item listener, page 3 is shown. An absent or unknown class gives -1, and the
        // current tab stays.
        int index = TABS.indexOf(intent.getSerializableExtra(INTENT_KEY_IN_FRAGMENT_CLASS));
        if (index != -1) {
            mNavigationView.setSelectedItemId(mNavigationView.getMenu().getItem(index).getItemId());
        }
    }
}
