/*
 * Home screen: a collapsing header with four shortcut images, a card showing the user's next study
 * item, and a tab strip kept in step with a pager of three news-list fragments. initView finds the
 * views, builds the pager and tab adapter and registers the listeners, and initData then fills the
 * tab titles in the same order as the pages. Every onResume rebuilds the card: with no login token
 * it shows the login prompt, otherwise it asks the server for upcoming study. Clicks on the card
 * button and the shortcuts first check the token and send the user to login when it is empty.
 * Scrim changes of the collapsing bar switch the status-bar font and the title colour.
 */
package com.beldeno.guangxi.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.layout.NestedViewPager;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppFragment;
import com.beldeno.guangxi.app.TitleBarFragment;
import com.beldeno.guangxi.http.api.UpcomingApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.manager.ActivityManager;
import com.beldeno.guangxi.other.AppConfig;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.LoginActivity;
import com.beldeno.guangxi.ui.activity.PlanListActivity;
import com.beldeno.guangxi.ui.adapter.TabAdapter;
import com.beldeno.guangxi.widget.XCollapsingToolbarLayout;

import java.math.BigDecimal;

/**
 *    desc   : 首页 Fragment
 */
public final class HomeFragment extends TitleBarFragment<HomeActivity>
    implements TabAdapter.OnTabListener, ViewPager.OnPageChangeListener,
        XCollapsingToolbarLayout.OnScrimsListener {
  /**
   * Shortcut images; each one opens a screen only when a login token is present.
   */
  private ShapeImageView mImgTab1;
  private ShapeImageView mImgTab2;
  private ShapeImageView mImgTab3;
  private ShapeImageView mImgTab4;
  //即将参学界面
  private ShapeLinearLayout mLlHaveData;
  /**
   * Exactly one of these three panels is made visible, by onResume or by the upcoming-study
   * response.
   */
  private ShapeLinearLayout mLlNoUpcoming;
  private ShapeLinearLayout mLlNoLogin;
  private XCollapsingToolbarLayout mCtlHomeBar;
  private Toolbar mTbHomeTitle;
  private RecyclerView mRvHomeTab;
  /**
   * The label written here in onSucceed also drives onClick, which reads it back to choose the
   * destination.
   */
  private ShapeTextView mTvDowm;
  private ShapeTextView mTvGoLogin;
  private ShapeTextView mTvName;
  private ShapeTextView mTvTime;
  private TextView mTvTitle;
  private NestedViewPager mVpHomePager;

  /**
   * Page order here matches the tab titles added in initData, so a tab position is also a pager
   * position.
   */
  private FragmentPagerAdapter<AppFragment<?>> mPagerAdapter;
  private TabAdapter mTabAdapter;

  public static HomeFragment newInstance() {
    return new HomeFragment();
  }
  @Override
  protected int getLayoutId() {
    return R.layout.home_fragment;
  }

  @Override
  protected void initView() {
    mImgTab1 = findViewById(R.id.img_tab1);
    mImgTab2 = findViewById(R.id.img_tab2);
    mImgTab3 = findViewById(R.id.img_tab3);
    mImgTab4 = findViewById(R.id.img_tab4);
    mLlHaveData = findViewById(R.id.ll_have_data);
    mLlNoUpcoming = findViewById(R.id.ll_no_upcoming);
    mLlNoLogin = findViewById(R.id.ll_no_login);
    mCtlHomeBar = findViewById(R.id.ctl_home_bar);
    mTbHomeTitle = findViewById(R.id.tb_home_title);
    mRvHomeTab = findViewById(R.id.rv_home_tab);
    mVpHomePager = findViewById(R.id.vp_home_pager);
    mTvTitle = findViewById(R.id.tv_title);
    mTvName = findViewById(R.id.tv_name);
    mTvTime = findViewById(R.id.tv_time);
    mTvDowm = findViewById(R.id.tv_dowm);
    mTvGoLogin = findViewById(R.id.tv_go_login);

    mPagerAdapter = new FragmentPagerAdapter<>(this);
    // Each page is the same list fragment; the title argument picks its notice type.
    mPagerAdapter.addFragment(MianNewsFrament.newInstance("通知公告"));
    mPagerAdapter.addFragment(MianNewsFrament.newInstance("政策法规"));
    mPagerAdapter.addFragment(MianNewsFrament.newInstance("继教解答"));
    mVpHomePager.setAdapter(mPagerAdapter);
    // Listener registered before mTabAdapter exists, which is why onPageSelected checks for null.
    mVpHomePager.addOnPageChangeListener(this);

    mTabAdapter = new TabAdapter(getAttachActivity());
    mRvHomeTab.setAdapter(mTabAdapter);
    // Lets ImmersionBar offset the toolbar for the status bar height.
    ImmersionBar.setTitleBar(getAttachActivity(), mTbHomeTitle);

    // 设置沉浸渐变监听
    mCtlHomeBar.setOnScrimsListener(this);

    // All six views are handled by onClick below.
    setOnClickListener(mTvDowm,mTvGoLogin,mImgTab1,mImgTab2,mImgTab3,mImgTab4);
  }

  @Override
  public void onClick(View view) {
    // v.getId() 即为你当前点击的控件
    if (view.getId() == R.id.tv_dowm) {
      // An empty token means not logged in: open login and clear other activities through
      // ActivityManager.
      if (AppConfig.getInstance().getToken().equals("")) {
        startActivity(LoginActivity.class);
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
      } else {
        // "去学习" is set when learned hours are below total hours; any other label means the target
        // is reached and the plan list opens with type "1".
        if (mTvDowm.getText().toString().equals("去学习")) {
          HomeActivity.start(getContext(), StudyFragment.class);
        } else {
          Intent intent = new Intent();
          intent.setClass(getContext(), PlanListActivity.class);
          intent.putExtra("type", "1");
          startActivity(intent);
        }
      }
    }
    // Each shortcut repeats the same login gate; shortcuts 1 and 4 open the plan list, 2 and 3
    // switch HomeActivity to another fragment.
    if(view.getId() == R.id.img_tab1){
      if (AppConfig.getInstance().getToken().equals("")) {
        startActivity(LoginActivity.class);
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
      } else {
        Intent intent1 = new Intent();
        intent1.setClass(getContext(), PlanListActivity.class);
        intent1.putExtra("type", "1");
        startActivity(intent1);
      }
    }
    if(view.getId() == R.id.img_tab2){
      if (AppConfig.getInstance().getToken().equals("")) {
        startActivity(LoginActivity.class);
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
      } else {
        HomeActivity.start(getContext(), FindFragment.class);
      }
    }
    if(view.getId() == R.id.img_tab3){
      if (AppConfig.getInstance().getToken().equals("")) {
        startActivity(LoginActivity.class);
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
      } else {
        HomeActivity.start(getContext(), StudyFragment.class);
      }
    }
    if(view.getId() == R.id.img_tab4){
      if (AppConfig.getInstance().getToken().equals("")) {
        startActivity(LoginActivity.class);
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
      } else {
        Intent intent4 = new Intent();
        intent4.setClass(getContext(), PlanListActivity.class);
        intent4.putExtra("type", "1");
        startActivity(intent4);
      }
    }
    // The login prompt button needs no token check.
    if(view.getId() == R.id.tv_go_login){
      startActivity(LoginActivity.class);
      ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
    }
  }
  @Override
  protected void initData() {
    // Titles must stay in the same order as the pager pages built in initView.
    mTabAdapter.addItem("通知公告");
    mTabAdapter.addItem("政策法规");
    mTabAdapter.addItem("继教解答");
    mTabAdapter.setOnTabListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    //即将参学数据
    if ("".equals(AppConfig.getInstance().getToken())) {
        mLlNoLogin.setVisibility(View.VISIBLE);
        mLlNoUpcoming.setVisibility(View.GONE);
        mLlHaveData.setVisibility(View.GONE);
    } else {
      getUpcomingData();
    }
  }

  private void getUpcomingData() {
    EasyHttp.post(this).api(new UpcomingApi()).request(new HttpCallback<HttpData<UpcomingApi.Bean>>(this) {
      @Override
      public void onSucceed(HttpData<UpcomingApi.Bean> data) {
        new BigDecimal(data.getData().getCountHour());
        if (data.getData().getTodosList() != null && data.getData().getTodosList().size() != 0) {
          mLlNoLogin.setVisibility(View.GONE);
          mLlNoUpcoming.setVisibility(View.GONE);
          mLlHaveData.setVisibility(View.VISIBLE);
          mTvName.setText(data.getData().getTodosList().get(0).getContent());
          // stripTrailingZeros plus toPlainString trims display: a learned value of 12.50 and a
          // total of 30.0 show as "12.5/30", and toPlainString keeps 30 from printing as 3E+1.
          mTvTime.setText(new BigDecimal(data.getData().getLearnedHour()).stripTrailingZeros().toPlainString() + "/" + new BigDecimal(data.getData().getCountHour()).stripTrailingZeros().toPlainString());
          BigDecimal bigDecimal1 = new BigDecimal(data.getData().getLearnedHour());
          BigDecimal bigDecimal2 = new BigDecimal(data.getData().getCountHour());
          // compareTo ignores scale, so this is learned >= total; 30 against 30.0 counts as equal
          // and shows the certificate label.
          if (bigDecimal1.compareTo(bigDecimal2) == 1 || bigDecimal1.compareTo(bigDecimal2) == 0) {
            mTvDowm.setVisibility(View.VISIBLE);
            mTvDowm.setText("下载证书");
          } else {
            mTvDowm.setVisibility(View.VISIBLE);
            mTvDowm.setText("去学习");
          }
        } else {
          mLlNoLogin.setVisibility(View.GONE);
          mLlNoUpcoming.setVisibility(View.VISIBLE);
          mLlHaveData.setVisibility(View.GONE);
        }
      }

      @Override
      public void onFail(Exception e) {
        // On failure the panels keep whatever state they had.
        super.onFail(e);

      }
    });
  }

  /**
   * Inverts the base class default for this screen.
   */
  @Override
  public boolean isStatusBarEnabled() {
    // 使用沉浸式状态栏
    return !super.isStatusBarEnabled();
  }

  /**
   * 是否使用沉浸式状态栏字体变色
   */
  @Override
  public boolean isStatusBarDarkFont() {
    // Dark status bar font only while the scrim is shown, that is, while the header is collapsed.
    return mCtlHomeBar.isScrimsShown();
  }

  @Override
  public boolean onTabSelected(RecyclerView recyclerView, int position) {
    // Tab taps move the pager; returning true accepts the selection.
    mVpHomePager.setCurrentItem(position);
    return true;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageSelected(int position) {
    // Covers a page event arriving before initView has created the tab adapter.
    if (mTabAdapter == null) {
      return;
    }
    // Keeps the tab highlight in step with swipes.
    mTabAdapter.setSelectedPosition(position);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaching the adapter and listeners stops pager and tab callbacks into this destroyed
    // fragment.
    mVpHomePager.setAdapter(null);
    mVpHomePager.removeOnPageChangeListener(this);
    mTabAdapter.setOnTabListener(null);
  }

  /**
   * shown true gives dark status-bar font and a dark title; false gives light text over the
   * expanded header.
   */
  @Override
  public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
    // 当前标题栏的状态发生改变，更改状态栏字体颜色
    getStatusBarConfig().statusBarDarkFont(shown).init();
    // 重新算一次字体颜色
    mTvTitle.setTextColor(ContextCompat.getColor(getAttachActivity(), shown ? R.color.color_262626 : R.color.white11));

  }
}
