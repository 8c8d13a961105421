/*
 * Shows the study plans fetched from the server, marks one as selected, and lets the user either
 * pick a plan or download a file for a plan. initData reads the launch type and calls getList,
 * whose callback marks the plan matching the stored PlanId, or else the first plan, as selected
 * and hands the list to the adapter. Tapping a row either stores that plan's id and closes, or
 * closes and starts HomeActivity with StudyFragment. Tapping a row's download area may first route
 * through EvaluationActivity, then requests an image URL and offers it in a dialog for download.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.DownTimeApi;
import com.beldeno.guangxi.http.api.PlanListApi;
import com.beldeno.guangxi.http.httputil.HttpUtis;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.adapter.PlanListAdapter;
import com.beldeno.guangxi.ui.dialog.ImgDialog;
import com.beldeno.guangxi.ui.fragment.StudyFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanListActivity extends AppActivity implements BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener {

    private RecyclerView mRvPlan;
    private PlanListAdapter mPlanListAdapter;
    /**
     * Last list loaded by getList; each successful load builds a new list instead of reusing this
     * one.
     */
    private List<PlanListApi.Bean> list;
    // "1" 时点击条目保存所选计划
    private String type = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_list;
    }

    @Override
    protected void initView() {
        mRvPlan = findViewById(R.id.rv_plan);
        mRvPlan.setLayoutManager(new LinearLayoutManager(this));
        mPlanListAdapter = new PlanListAdapter(this);
        mPlanListAdapter.setOnItemClickListener(this);
        mPlanListAdapter.setOnChildClickListener(R.id.ll_down, this);
        mRvPlan.setAdapter(mPlanListAdapter);

    }

    @Override
    protected void initData() {
        // Replaces the "1" default with the launch value; any other value, including null, makes
        // onItemClick take the branch that starts HomeActivity.
        type = getString("type");
        getList();

    }

    private void getList() {
        EasyHttp.post(this)
                .api(new PlanListApi())
                .request(new HttpCallback<HttpListData<PlanListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<PlanListApi.Bean> result) {
                        list = new ArrayList<>();
                        list.clear();
                        list.addAll(result.getData().getItems());
                        boolean isselect = false;
                        String planid = SPUtils.getInstance().getString("PlanId", "");
                        // Every item's flag is set explicitly, so flags from an earlier load never
                        // carry over; items that share the stored id are all marked.
                        for (int i = 0; i < list.size(); i++) {
                            if (planid.equals(list.get(i).getContinuePlanId())) {
                                list.get(i).setSelect(true);
                                isselect = true;
                            } else {
                                list.get(i).setSelect(false);
                            }
                        }
                        // 没有已保存的计划时默认选中第一个
                        if (!isselect) {
                            // With an empty result nothing is selected and the adapter receives an
                            // empty list.
                            if (list != null && list.size() > 0) {
                                list.get(0).setSelect(true);
                            }
                        }
                        mPlanListAdapter.setData(list);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Calling equals on the literal keeps a null type from throwing and sends it to the else
        // branch.
        if ("1".equals(type)) {
            // getList matches against this stored id on its next load, so a reopened list shows
            // this plan as selected.
            SPUtils.getInstance().put("PlanId", mPlanListAdapter.getItem(position).getContinuePlanId());
            finish();
        } else {
            finish();
            HomeActivity.start(this, StudyFragment.class);
        }


    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.ll_down) {
            // An IsQuestion of 0 sends the user to EvaluationActivity first; any other value goes
            // straight to the download request.
            if (mPlanListAdapter.getItem(position).getIsQuestion() == 0) {
                Intent intent = new Intent();
                // The cast requires the courses list object to implement Serializable, otherwise
                // it throws ClassCastException.
                intent.putExtra("list", (Serializable) mPlanListAdapter.getItem(position).getCoursesList());
                intent.setClass(this, EvaluationActivity.class);
                startActivityForResult(intent, new BaseActivity.OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Only result code 2000 continues: the list is reloaded and the download
                        // request uses the item at the position captured when the row was clicked;
                        // any other code does nothing.
                        if (resultCode == 2000) {
                            getList();
                            getDownFileUel("" + mPlanListAdapter.getItem(position).getYear(), mPlanListAdapter.getItem(position).getContinuePlanId());
                        }
                    }
                });

            } else {
                getDownFileUel("" + mPlanListAdapter.getItem(position).getYear(), mPlanListAdapter.getItem(position).getContinuePlanId());
            }
        }
    }

    /**
     * 获取下载文件
     */
    private void getDownFileUel(String currentYear, String ContinuePlanId) {
        // Posts the year and plan id; on success ImgDialog previews the returned image URL, its
        // confirm callback downloads that same URL, and cancel does nothing.
        EasyHttp.post(this)
                .api(new DownTimeApi().setYear(currentYear + "").setContinuePlanId(ContinuePlanId))
                .request(new HttpCallback<HttpData<DownTimeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<DownTimeApi.Bean> result) {
                        new ImgDialog(PlanListActivity.this, result.getData().getImgUrl(), new ImgDialog.OnListener() {
                            @Override
                            public void onSuccess() {
                                HttpUtis.downLoad(PlanListActivity.this, PlanListActivity.this, result.getData().getImgUrl());
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


}
