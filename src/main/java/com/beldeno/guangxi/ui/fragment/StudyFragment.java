/*
 * Shows the user's study-plan progress and the plan's course list. On each resume it reads a saved
 * plan id, fetches all plans, and picks either the first plan or the one whose id matches. It
 * fills the header with studied versus required hours, then requests that plan's course list. The
 * chosen plan's id, name, year, question flag and courses are kept in fields. Click handlers use
 * them later: the certificate row may open an evaluation before downloading, and course rows open
 * course details with the plan context.
 */
package com.beldeno.guangxi.ui.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.Permissions;
import com.beldeno.guangxi.aop.SingleClick;
import com.beldeno.guangxi.app.TitleBarFragment;
import com.beldeno.guangxi.http.api.DownTimeApi;
import com.beldeno.guangxi.http.api.PlanListApi;
import com.beldeno.guangxi.http.api.StudyListApi;
import com.beldeno.guangxi.http.httputil.HttpUtis;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.activity.CourseDetitleActivity;
import com.beldeno.guangxi.ui.activity.EvaluationActivity;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.PlanListActivity;
import com.beldeno.guangxi.ui.adapter.StudyAdapter;
import com.beldeno.guangxi.ui.dialog.ImgDialog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class StudyFragment extends TitleBarFragment<HomeActivity> implements BaseAdapter.OnItemClickListener {

    private ShapeLinearLayout mLlTopView2;
    private ShapeLinearLayout mLlDown;
    private ShapeLinearLayout mLlTopView;
    private ShapeTextView mTvName;
    private ShapeTextView mTvTime;
    private ShapeLinearLayout mLlHaveData;
    private RecyclerView mRvList;
    private ShapeTextView mTvGoSelect;
    private ShapeTextView mTvSelectHours;
    private View mViewLine;
    private StudyAdapter mStudyAdapter;
    private ShapeLinearLayout mLlNoData;

    /**
     * Rebuilt as a new list on every successful plan response; only read inside that response
     * handler.
     */
    private List<PlanListApi.Bean> planList;
    /**
     * String form of the selected plan id, passed to getStudyList once the plan is chosen.
     */
    private String planId;
    /**
     * Courses of the selected plan as returned by the plan list, passed as a Serializable extra to
     * EvaluationActivity.
     */
    private List<PlanListApi.Bean.CoursesListDTO> listData;
    /**
     * Year of the selected plan as text, sent with the certificate request and to the course
     * detail screen.
     */
    private String hourYear;
    /**
     * When 0, the certificate row opens EvaluationActivity first; any other value downloads the
     * certificate directly.
     */
    private int isQuestion;
    private String continuePlanId;
    private String continuePlanName;

    public static StudyFragment newInstance() {
        return new StudyFragment();
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.message_fragment;
    }

    @Override
    protected void initView() {
        mLlTopView2 = findViewById(R.id.ll_top_view2);
        mLlTopView = findViewById(R.id.ll_top_view);
        mTvName = findViewById(R.id.tv_name);
        mTvTime = findViewById(R.id.tv_time);
        mViewLine = findViewById(R.id.view_line);
        mLlDown = findViewById(R.id.ll_down);
        mLlHaveData = findViewById(R.id.ll_have_data);
        mRvList = findViewById(R.id.rv_list);
        mTvGoSelect = findViewById(R.id.tv_go_select);
        mLlNoData = findViewById(R.id.ll_no_data);
        mTvSelectHours = findViewById(R.id.tv_select_hours);
        setOnClickListener(mTvGoSelect, mTvSelectHours, mLlTopView, mLlTopView2, mLlDown);
    }

    @Override
    protected void initData() {
        mStudyAdapter = new StudyAdapter(getContext());
        mStudyAdapter.setOnItemClickListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mStudyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This local shadows the planId field. An empty saved value makes getPlanList take the
        // first plan ("1"); otherwise it matches the saved id ("2").
        String planId = SPUtils.getInstance().getString("PlanId", "");
        if ("".equals(planId)) {
            getPlanList("1", "");
        } else {
            getPlanList("2", planId);
        }
    }

    /**
     * 下载证书接口
     */
    final void getDownFileUel() {
        // Sends the year and plan id set by getPlanList and shows the returned image URL in a
        // dialog. Confirming the dialog downloads that same URL, and cancelling does nothing.
        EasyHttp.post(this)
                .api(new DownTimeApi()
                .setYear("" + hourYear)
                .setContinuePlanId(continuePlanId))
                .request(new HttpCallback<HttpData<DownTimeApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<DownTimeApi.Bean> result) {
                ImgDialog imgDialog = new ImgDialog(getAttachActivity(), result.getData().getImgUrl(), new ImgDialog.OnListener() {
                    @Override
                    public void onSuccess() {
                        HttpUtis.downLoad(getAttachActivity(), getAttachActivity(), result.getData().getImgUrl());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                imgDialog.show();

            }

            @Override
            public void onFail(Exception e) {
                // Failure handling is left to the base HttpCallback.
                super.onFail(e);
            }
        });

    }

    //参数planId，如果用户点击了切换计划根据返回的项目体系id返回，否则默认的第一个项目体系id
    private void getPlanList(String type, String planid) {
        // Fetches every plan, then sets the selection fields and header from the chosen one. It
        // ends by requesting that plan's courses, so the course list always follows a fresh plan
        // response.
        EasyHttp.post(this)
                .api(new PlanListApi())
                .request(new HttpCallback<HttpListData<PlanListApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpListData<PlanListApi.Bean> result) {
                // The header is made visible before the empty check, so it shows even when there
                // are no plans.
                mLlTopView.setVisibility(View.VISIBLE);
                planList = new ArrayList<>();
                planList.addAll(result.getData().getItems());
                // With no plans, only the no-data view is shown. The method returns before
                // getStudyList, so the selection fields keep their previous values.
                if (planList.isEmpty()) {
                    mLlHaveData.setVisibility(View.GONE);
                    mLlNoData.setVisibility(View.VISIBLE);
                    return;
                }

                //默认的不用判断
                if ("1".equals(type)) {
                    listData = planList.get(0).getCoursesList();
                    isQuestion = planList.get(0).getIsQuestion();
                    //planId不同的项目id 1为默认的
                    planId = planList.get(0).getContinuePlanId() + "";
                    continuePlanId = planList.get(0).getContinuePlanId();
                    continuePlanName = planList.get(0).getContinuePlanName();
                    hourYear = planList.get(0).getYear() + "";

                    mTvName.setText(planList.get(0).getContinuePlanName());
                    // stripTrailingZeros drops redundant decimals and toPlainString avoids
                    // exponent form. For example, 12.50 studied and 20.00 required render as
                    // "12.5" and "20", wrapped in red font tags that Html.fromHtml turns into
                    // styled text.
                    String html = "已修<font color='#F0332A'>" + (new BigDecimal(planList.get(0).getStudyHours()).stripTrailingZeros().toPlainString()) + "</font>学时 / " +
                            "需修<font color='#F0332A'>" + (new BigDecimal(planList.get(0).getCountHours()).stripTrailingZeros().toPlainString()) + "</font>学时";
                    mTvTime.setText(Html.fromHtml(html));
                    BigDecimal bigDecimalData = new BigDecimal(planList.get(0).getStudyHours());
                    BigDecimal bigDecimalBean = new BigDecimal(planList.get(0).getCountHours());
                    // The certificate row and its divider show only when studied hours are at
                    // least the required hours. compareTo ignores scale, so 20.0 against 20 counts
                    // as equal and shows the row, while 12.5 against 20 hides it.
                    if (bigDecimalData.compareTo(bigDecimalBean) == 0 || bigDecimalData.compareTo(bigDecimalBean) > 0) {
                        mViewLine.setVisibility(View.VISIBLE);
                        mLlDown.setVisibility(View.VISIBLE);
                    } else {
                        mViewLine.setVisibility(View.GONE);
                        mLlDown.setVisibility(View.GONE);
                    }
                } else {
                    // Every plan is checked, so if several share the id the last one wins. If none
                    // matches, the fields and header keep what they held before, and that planId
                    // is still sent to getStudyList.
                    for (PlanListApi.Bean bean : planList) {
                        if(bean.getContinuePlanId().equals( planid)){
                            isQuestion = bean.getIsQuestion();
                            continuePlanId = bean.getContinuePlanId();
                            continuePlanName = bean.getContinuePlanName();
                            listData = bean.getCoursesList();
                            hourYear = bean.getYear() + "";
                            planId = bean.getContinuePlanId() + "";
                            mTvName.setText(bean.getContinuePlanName());
                            String html = "已修<font color='#F0332A'>" + (new BigDecimal(bean.getStudyHours()).stripTrailingZeros().toPlainString()) + "</font>学时 / " +
                                    "需修<font color='#F0332A'>" + (new BigDecimal(bean.getCountHours()).stripTrailingZeros().toPlainString()) + "</font>学时";
                            mTvTime.setText(Html.fromHtml(html));
                            BigDecimal bigDecimalData = new BigDecimal(bean.getStudyHours());
                            BigDecimal bigDecimalBean = new BigDecimal(bean.getCountHours());
                            if (bigDecimalData.compareTo(bigDecimalBean) == 0 || bigDecimalData.compareTo(bigDecimalBean) > 0) {
                                mViewLine.setVisibility(View.VISIBLE);
                                mLlDown.setVisibility(View.VISIBLE);
                            } else {
                                mViewLine.setVisibility(View.GONE);
                                mLlDown.setVisibility(View.GONE);
                            }
                        }
                    }


                }

                //入参是默认的项目体系id
                getStudyList(planId);


            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });


    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * Loads the course list for one plan into the adapter. A null or empty list hides the list
     * area and shows the no-data view instead. Note the adapter is fed from this response, while
     * listData for the evaluation comes from the plan list.
     */
    private void getStudyList(String PlainId) {
        EasyHttp.get(this)
                .api(new StudyListApi().setPlanId(PlainId))
                .request(new HttpCallback<HttpData<StudyListApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<StudyListApi.Bean> result) {
                if (result.getData().getCoursesList() != null && result.getData().getCoursesList().size() != 0) {
                    mLlHaveData.setVisibility(View.VISIBLE);
                    mLlNoData.setVisibility(View.GONE);
                    mStudyAdapter.setData(result.getData().getCoursesList());
                } else {
                    mLlHaveData.setVisibility(View.GONE);
                    mLlNoData.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Each id is tested in a separate if. Although mLlTopView is registered for clicks in
     * initView, it matches none of these branches.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_top_view2) {
            Intent intent = new Intent();
            intent.setClass(getContext(), PlanListActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }
        if (view.getId() == R.id.ll_down) {
            // The evaluation screen must report result code 2000 before the certificate is
            // requested. Any other result, such as backing out, leaves the download untriggered.
            if (isQuestion == 0) {
                Intent intent = new Intent();
                // Relies on the list instance returned by the plan bean being Serializable at
                // runtime, since it is cast rather than copied.
                intent.putExtra("list", (Serializable) listData);
                intent.setClass(getContext(), EvaluationActivity.class);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                        if (resultCode == 2000) {
                            getDownFileUel();
                        }
                    }
                });
            } else {
                getDownFileUel();
            }

        }

        // Both the "go select" and "select hours" buttons open the home screen on FindFragment.
        if (view.getId() == R.id.tv_go_select) {
            HomeActivity.start(getContext(), FindFragment.class);
        }

        if (view.getId() == R.id.tv_select_hours) {
            HomeActivity.start(getContext(), FindFragment.class);
        }


    }


    @Permissions("android.permission.CAMERA")
    private void requestPermission() {
        toast("获取摄像头权限成功");
    }

    /**
     * Course id comes from the tapped adapter item. The plan id, name and year come from the last
     * successful getPlanList, so they are null if no plan has been chosen yet.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent();
        intent.putExtra("courseId", mStudyAdapter.getItem(position).getCourseId() + "");
        intent.putExtra("continuePlanId", continuePlanId);
        intent.putExtra("continuePlanName", continuePlanName);
        intent.putExtra("hourYear", hourYear);
        intent.setClass(getContext(), CourseDetitleActivity.class);
        startActivity(intent);
    }

}
