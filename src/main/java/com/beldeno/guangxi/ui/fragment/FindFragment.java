/*
 * Shows a paged, filterable course list for the chosen plan. Each onResume fetches the plan list
 * and picks the saved plan, or the first one if none is saved. It shows that plan's studied and
 * required hours, then loads the first course page and the subject categories for the plan's post
 * type. The subject and hour popups set filter fields and reload from page one. Pull-to-refresh
 * and load-more reuse getListData: page holds the page to request, and isFresh decides whether
 * results replace or extend the adapter. Tapping a course opens its detail screen with the current
 * plan's id, name and year.
 */
package com.beldeno.guangxi.ui.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;
import com.beldeno.guangxi.app.TitleBarFragment;
import com.beldeno.guangxi.bean.Time;
import com.beldeno.guangxi.http.api.CourseListApi;
import com.beldeno.guangxi.http.api.DownTimeApi;
import com.beldeno.guangxi.http.api.PlanListApi;
import com.beldeno.guangxi.http.api.TypeListApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.httputil.HttpUtis;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.activity.CourseDetitleActivity;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.PlanListActivity;
import com.beldeno.guangxi.ui.adapter.CourseAdapter;
import com.beldeno.guangxi.ui.dialog.CustomPartShadowPopupView;
import com.beldeno.guangxi.ui.dialog.CustomPartShadowPopupViewProject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own refresh/load-more listener and item-click listener, so every list event
 * runs through the methods below.
 */
public final class FindFragment extends TitleBarFragment<HomeActivity> implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {


    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_fragment;
    }

    private ShapeTextView mTvKemu;
    private ShapeImageView mImgType1;
    private ShapeTextView mTvXueshi;
    private ShapeImageView mImgType2;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private ShapeLinearLayout mLlYear;
    private ShapeLinearLayout mLlProject;
    private ShapeLinearLayout mLlStudy;
    private ShapeTextView mTvName, mTvTime;
    private ShapeLinearLayout mLlTopView;
    private LinearLayout mNoDataContainer;

    /**
     * Both popup fields are rebuilt on every tap from the current list data, so they never hold an
     * older list.
     */
    private CustomPartShadowPopupView popupView;
    private CustomPartShadowPopupViewProject popupViewProject;
    private CourseAdapter mCourseAdapter;
    /**
     * Replaced on every plan response; entry 0 is the default when no plan id is saved.
     */
    private List<PlanListApi.Bean> planList;
    /**
     * Stays null until getSort succeeds. Its first entry is always the added "all subjects" item,
     * followed by the server's categories.
     */
    private List<TypeListApi.Bean.SubjectTypeDataRespListDTO> typeList;
    /**
     * Built once in initData; the hour popup shows it in list order.
     */
    private List<Time> studyTime;
    /**
     * An empty string in these filter fields means no bound or no filter. The "all" choices in
     * both popups write empty strings back, and the values go to CourseListApi unchanged.
     */
    private String gteCourseHour = "";
    private String ltCourseHour = "";
    private String postTypeId = "";
    private String subjectTypeId = "";
    private String yearId = "";
    /**
     * Copied from the selected plan. The detail screen and the download request read these values.
     */
    private String continuePlanId;
    private String continuePlanName;
    private String hourYear;
    /**
     * Starts at 1. It resets to 1 on refresh, on a filter change and on resume, goes up by one on
     * load-more, and goes back down when a load-more fails.
     */
    private int page = 1;
    /**
     * True means the next course response replaces the adapter data; false means it is appended.
     */
    private boolean isFresh = true;


    @SingleClick
    @Override
    public void onClick(View view) {
        // Both popups are created fresh on each tap, so they show whatever studyTime and typeList
        // hold at that moment.
        if (view.getId() == R.id.ll_year) {
            showPartShadow(mLlYear);
        }
        if (view.getId() == R.id.ll_project) {
            showProjectPartShadow(mLlYear);
        }
        // Opens the plan picker with type "1".
        if (view.getId() == R.id.ll_top_view) {
            Intent intent = new Intent();
            intent.setClass(getContext(), PlanListActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        mLlYear = findViewById(R.id.ll_year);
        mNoDataContainer = findViewById(R.id.no_data_container);
        mLlProject = findViewById(R.id.ll_project);
        mLlStudy = findViewById(R.id.ll_study);
        mTvName = findViewById(R.id.tv_name);
        mTvTime = findViewById(R.id.tv_time);
        mLlTopView = findViewById(R.id.ll_top_view);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);
        mTvKemu = findViewById(R.id.tv_kemu);
        mImgType1 = findViewById(R.id.img_type1);
        mTvXueshi = findViewById(R.id.tv_xueshi);
        mImgType2 = findViewById(R.id.img_type2);
        // The adapter must be set before any getListData call, because the page size comes from
        // mCourseAdapter.getSize().
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mCourseAdapter = new CourseAdapter(getContext());
        mCourseAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mCourseAdapter);
        setOnClickListener(mLlYear, mLlProject, mLlTopView);
    }

    @Override
    protected void initData() {
        // Only the hour brackets are built here. Plans and courses load in onResume, so they
        // reload each time the fragment comes back into view.
        SetStudyTimeData();
    }

    //设置学习时间分类数据
    private void SetStudyTimeData() {
        // Ids 0 to 5 follow list order. The "all hours" entry has both bounds empty and the last
        // entry has only a lower bound. For example, picking "6-10学时" sends gte 6 and lt 11.
        studyTime = new ArrayList<>();
        Time time = new Time();
        time.setId(0);
        time.setTitle("全部学时");
        time.setGteCourseHour("");
        time.setLtCourseHour("");
        studyTime.add(time);
        // The upper bound is exclusive and is the next bracket's lower bound, so 5.5 or 10 hours
        // fall in a bracket too.
        Time time1 = new Time();
        time1.setId(1);
        time1.setTitle("0-5学时");
        time1.setGteCourseHour("0");
        time1.setLtCourseHour("6");
        studyTime.add(time1);
        Time time2 = new Time();
        time2.setId(2);
        time2.setTitle("6-10学时");
        time2.setGteCourseHour("6");
        time2.setLtCourseHour("11");
        studyTime.add(time2);
        Time time3 = new Time();
        time3.setId(3);
        time3.setTitle("11-15学时");
        time3.setGteCourseHour("11");
        time3.setLtCourseHour("16");
        studyTime.add(time3);
        Time time4 = new Time();
        time4.setId(4);
        time4.setTitle("16-20学时");
        time4.setGteCourseHour("16");
        time4.setLtCourseHour("20");
        studyTime.add(time4);
        Time time5 = new Time();
        time5.setId(5);
        time5.setTitle("20以上学时");
        time5.setGteCourseHour("20");
        time5.setLtCourseHour("");
        studyTime.add(time5);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page is reset; the subject and hour filters stay, so the reload keeps the
        // user's current choices.
        page = 1;
        String planId = SPUtils.getInstance().getString("PlanId", "");

        // With no saved id, type "1" takes the first plan. Otherwise type "2" looks the saved id
        // up among the returned plans.
        if ("".equals(planId)) {
            getPlanList("1", "");
        } else {
            getPlanList("2", planId);
        }
    }

    private void getDownFileUel() {
        // Posts the plan's year and id, then passes the returned PDF URL to HttpUtis.downLoad.
        EasyHttp.post(FindFragment.this).api(new DownTimeApi().setYear("" + yearId).setContinuePlanId(continuePlanId)).request(new HttpCallback<HttpData<DownTimeApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DownTimeApi.Bean> data) {
                HttpUtis.downLoad(getAttachActivity(), getAttachActivity(), data.getData().getPdfUrl());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    //获取计划列表
    private void getPlanList(String type, String planId) {
        EasyHttp.post(this).api(new PlanListApi()).request(new HttpCallback<HttpListData<PlanListApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpListData<PlanListApi.Bean> data) {
                // The header appears as soon as any plan response arrives, even an empty one.
                mLlTopView.setVisibility(View.VISIBLE);
                planList = new ArrayList<>();
                planList.addAll(data.getData().getItems());
                // With no plan there is no year or post type to list courses for.
                if (planList.isEmpty()) {
                    mNoDataContainer.setVisibility(View.VISIBLE);
                    mRvList.setVisibility(View.GONE);
                    return;
                }
                if ("1".equals(type)) {
                    postTypeId = "" + planList.get(0).getPostTypeId();
                    yearId = planList.get(0).getYear() + "";
                    continuePlanId = planList.get(0).getContinuePlanId();
                    continuePlanName = planList.get(0).getContinuePlanName();
                    hourYear = planList.get(0).getYear() + "";
                    mTvName.setText(planList.get(0).getContinuePlanName());
                    // stripTrailingZeros plus toPlainString drops a useless fraction without using
                    // exponent notation. For example, 12.50 shows as 12.5 and 8.0 shows as 8. Both
                    // numbers sit inside font tags so Html.fromHtml colours them.
                    String text = "已修<font color='#F0332A'>" + new BigDecimal(planList.get(0).getStudyHours()).stripTrailingZeros().toPlainString() + "</font>" + "学时" + " / 需修<font color='#F0332A'>" + new BigDecimal(planList.get(0).getCountHours()).stripTrailingZeros().toPlainString() + "</font>" + "学时";
                    mTvTime.setText(Html.fromHtml(text));
                } else {
                    for (PlanListApi.Bean bean : planList
                    ) {
                        // The match uses String.equals on the plan id. Each matching plan
                        // overwrites the same fields, so if several match, the last one wins.
                        if (bean.getContinuePlanId().equals(planId)) {
                            postTypeId = "" + bean.getPostTypeId();
                            continuePlanId = bean.getContinuePlanId();
                            continuePlanName = bean.getContinuePlanName();
                            hourYear = bean.getYear() + "";
                            yearId = bean.getYear() + "";
                            mTvName.setText(bean.getContinuePlanName());
                            String text = "已修<font color='#F0332A'>" + new BigDecimal(bean.getStudyHours()).stripTrailingZeros().toPlainString() + "</font>" + "学时" + " / 需修<font color='#F0332A'>" + new BigDecimal(bean.getCountHours()).stripTrailingZeros().toPlainString() + "</font>" + "学时";
                            mTvTime.setText(Html.fromHtml(text));
                        }
                    }

                }
                // Set so the first page replaces any courses still shown. The page is already 1
                // from onResume.
                isFresh = true;
                getListData();
                // Started right after the course request. The two calls are independent and their
                // responses may arrive in either order.
                getSort(postTypeId);

            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    //获取课程列表
    private void getListData() {
        // Sends every current filter together with page and page size, so refresh, load-more and
        // filter changes all share this one request.
        EasyHttp.post(getAttachActivity()).api(new CourseListApi().setGteCourseHour(gteCourseHour)
                        .setLtCourseHour(ltCourseHour).setPostTypeId(postTypeId).setYearId(yearId).setSubjectTypeId(subjectTypeId).setPage(page).setSize(mCourseAdapter.getSize()))
                .request(new HttpCallback<HttpListData<CourseListApi.Bean>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpListData<CourseListApi.Bean> data) {
                        // Both finish calls run because the request may come from either gesture,
                        // or from a filter change or resume with neither active.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        if (isFresh) {
                            mCourseAdapter.setData(data.getData().getItems());
                            // An empty first page turns off load-more and swaps the list for the
                            // empty view. Any data turns load-more back on.
                            if (mCourseAdapter.getData() == null || mCourseAdapter.getData().size() == 0) {
                                mRefreshLayout.setEnableLoadMore(false);
                                mNoDataContainer.setVisibility(View.VISIBLE);
                                mRvList.setVisibility(View.GONE);
                            } else {
                                mRefreshLayout.setEnableLoadMore(true);
                                mNoDataContainer.setVisibility(View.GONE);
                                mRvList.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A load-more result is appended. An empty page adds nothing and
                            // leaves load-more enabled.
                            mCourseAdapter.addData(data.getData().getItems());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // A failed load-more is asked for again next time.
                        if (!isFresh) {
                            page--;
                        }
                    }
                });
    }

    //获取分类列表
    private void getSort(String postTypeId) {
        // Uses GET, unlike the POST calls above. The list is rebuilt from scratch on each success.
        EasyHttp.get(this).api(new TypeListApi().setPostTypeId(postTypeId)).request(new HttpCallback<HttpData<TypeListApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<TypeListApi.Bean> data) {
                typeList = new ArrayList<>();
                typeList.clear();
                // The added entry has id 100 and starts selected, so the subject popup opens with
                // "all subjects" ticked.
                TypeListApi.Bean.SubjectTypeDataRespListDTO allBean = new TypeListApi.Bean.SubjectTypeDataRespListDTO();
                allBean.setId(100);
                allBean.setSubjectName("全部科目");
                allBean.setIsselect(true);
                typeList.add(allBean);
                typeList.addAll(data.getData().getSubjectTypeDataRespList());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }


    /**
     * Hour-bracket popup, anchored below the view passed in.
     */
    private void showProjectPartShadow(View v) {
        popupViewProject = (CustomPartShadowPopupViewProject) new XPopup.Builder(getContext())
                .atView(v).isViewMode(true)// 点击Button显示，默认Gravity为Gravity.BOTTOM
                .autoOpenSoftInput(false).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // While the popup is open, the hour label turns blue and its arrow points
                        // up; onDismiss restores both.
                        mTvXueshi.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.color_0977F1)).intoTextColor();
                        GlideApp.with(getContext()).load(R.mipmap.icon_blue_top).into(mImgType2);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        mTvXueshi.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626)).intoTextColor();
                        GlideApp.with(getContext()).load(R.mipmap.icon_down).into(mImgType2);
                    }

                })
                .asCustom(new CustomPartShadowPopupViewProject(getContext(), studyTime, new CustomPartShadowPopupViewProject.OnListener() {
                    @Override
                    public void onSelected(Time bean) {
                        // Copies the bracket's bounds into the filter fields. For example,
                        // "11-15学时" gives 11 and 16, and "全部学时" gives two empty strings.
                        gteCourseHour = bean.getGteCourseHour();
                        ltCourseHour = bean.getLtCourseHour();
                        mTvXueshi.setText(bean.getTitle());
                        isFresh = true;
                        page = 1;
                        getListData();

                    }
                }));
        popupViewProject.show();
    }

    private void showPartShadow(View v) {
        // Subject popup, destroyed on dismiss, showing typeList.
        popupView = (CustomPartShadowPopupView) new XPopup.Builder(getContext())
                .atView(v).isViewMode(true)// 点击Button显示，默认Gravity为Gravity.BOTTOM
                .autoOpenSoftInput(false).isDestroyOnDismiss(true).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        mTvKemu.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.color_0977F1)).intoTextColor();
                        GlideApp.with(getContext()).load(R.mipmap.icon_blue_top).into(mImgType1);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        mTvKemu.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626)).intoTextColor();
                        GlideApp.with(getContext()).load(R.mipmap.icon_down).into(mImgType1);

                    }

                })
                .asCustom(new CustomPartShadowPopupView(getContext(), typeList, new CustomPartShadowPopupView.OnListener() {
                    @Override
                    public void onSelected(TypeListApi.Bean.SubjectTypeDataRespListDTO bean) {
                        mTvKemu.setText(bean.getSubjectName());
                        // The choice is tested by name, so the "all subjects" entry clears the
                        // filter instead of sending its id 100. Any other subject sends its own
                        // id.
                        if (!"全部科目".equals(bean.getSubjectName())) {
                            subjectTypeId = "" + bean.getId();
                        } else {
                            subjectTypeId = "";
                        }
                        isFresh = true;
                        page = 1;
                        getListData();
                    }
                }));
        popupView.show();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        // Ids and the free flag are passed as strings, with the plan fields set by getPlanList.
        intent.putExtra("courseId", mCourseAdapter.getItem(position).getCourseId() + "");
        intent.putExtra("continuePlanId", continuePlanId);
        intent.putExtra("continuePlanName", continuePlanName);
        intent.putExtra("hourYear", hourYear);
        intent.putExtra("isFreeStatus", mCourseAdapter.getItem(position).getIsFreeStatus() + "");
        intent.setClass(getContext(), CourseDetitleActivity.class);
        startActivity(intent);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // isFresh is cleared before the request so its result is appended; if it fails, page is
        // stepped back.
        isFresh = false;
        page++;
        getListData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh goes back to page one and replaces the data, keeping the current filters.
        isFresh = true;
        page = 1;
        getListData();
    }
}
