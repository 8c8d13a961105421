/*
 * Lists the user's own evaluations in a paged refresh view and lets each one be edited or deleted.
 * initView creates the adapter and routes clicks on its edit and delete child views here. getData
 * hands the adapter and a page loader to CommonRefreshView and starts the first load. The loader
 * posts EvaListDataApi with the requested page and the adapter's page size, then forwards the
 * result to the view's callback. After a successful edit or delete, getData runs again, which
 * registers a new helper and reloads the list.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.EvaDeteleApi;
import com.beldeno.guangxi.http.api.EvaListDataApi;
import com.beldeno.guangxi.http.api.NewEvaApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.adapter.MeEvaListDataAdapter;
import com.beldeno.guangxi.ui.dialog.CommonUseDialog;
import com.beldeno.guangxi.ui.dialog.EdtEvaDialog;
import com.beldeno.guangxi.widget.CommonRefreshView;

import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 我的评价
 */
public class MeEvaListActivity extends AppActivity
    implements BaseAdapter.OnChildClickListener{

    private CommonRefreshView mRefreshLayout;
    private MeEvaListDataAdapter madapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_eva_list;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        madapter = new MeEvaListDataAdapter(this);
        // The edit and delete views are the two child ids this screen listens to.
        madapter.setOnChildClickListener(R.id.tv_bj,this);
        madapter.setOnChildClickListener(R.id.tv_delete,this);

    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData(){
        // Runs from initData and again after each edit or delete, so each call installs a fresh
        // helper before initData() reloads.
        mRefreshLayout.setDataHelper(new CommonRefreshView.DataHelper<EvaListDataApi.Bean>() {
            @Override
            public AppAdapter<EvaListDataApi.Bean> getAdapter() {
                return madapter;
            }

            @Override
            public void loadData(int page, HttpCallback<HttpListData<EvaListDataApi.Bean>> callback) {
                // The page number comes from the refresh view, and the size is read from the
                // adapter on each request.
                EasyHttp.post(MeEvaListActivity.this)
                        .api(new EvaListDataApi()
                                .setPage(page)
                                .setSize(madapter.getSize()))
                        .request(new HttpCallback<HttpListData<EvaListDataApi.Bean>>(MeEvaListActivity.this) {
                            @Override
                            public void onStart(Call call) {

                            }

                            @Override
                            public void onSucceed(HttpListData<EvaListDataApi.Bean> result) {
                                callback.onSucceed(result);
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Base failure handling runs first, and then the failure is
                                // forwarded to the refresh view's callback.
                                super.onFail(e);
                                callback.onFail(e);
                            }

                            @Override
                            public void onEnd(Call call) {
                                // End is forwarded too, after the base handling, so the refresh
                                // view hears that the request finished.
                                super.onEnd(call);
                                callback.onEnd(call);
                            }
                        });
            }

            @Override
            public void onLoadMoreSuccess(List<EvaListDataApi.Bean> data, int count) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onRefreshSuccess(List<EvaListDataApi.Bean> data, int count) {

            }

            @Override
            public void onRefreshFailure() {

            }
        });
        mRefreshLayout.initData();
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {

        // Edit opens a text dialog seeded with the current content as its hint; the entered text
        // is posted with the item's id.
        if (childView.getId() == R.id.tv_bj){
            new EdtEvaDialog.Builder(getContext())
                    .setHint(madapter.getItem(position).getContent())
                    .setListener(new EdtEvaDialog.OnListener() {
                        @Override
                        public void onCompleted(BaseDialog dialog, String data) {
                            // The item is read by position when the dialog completes, and on
                            // success the whole list is reloaded rather than only that row being
                            // updated.
                            EasyHttp.post(MeEvaListActivity.this)
                                    .api(new NewEvaApi()
                                            .setId(madapter.getItem(position).getId())
                                            .setEvaluationContent(data))
                                    .request(new HttpCallback<HttpData<NewEvaApi.Bean>>(MeEvaListActivity.this) {

                                        @Override
                                        public void onSucceed(HttpData<NewEvaApi.Bean> result) {

                                            getData();
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            super.onFail(e);

                                        }
                                    });
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }if (childView.getId() == R.id.tv_delete){
            // Delete asks first, with the left button labelled confirm and the right labelled
            // cancel; the request is sent only from onCompleted.
            new CommonUseDialog.Builder(getContext())
                    .setHint("确定删除该条评论?")
                    .setLeftContent("确定")
                    .setRightContent("取消")
                    .setListener(new CommonUseDialog.OnListener() {
                        @Override
                        public void onCompleted(BaseDialog dialog) {
                            // The evaluation id goes through setMessageId, and a successful delete
                            // reloads the list via getData.
                            EasyHttp.post(MeEvaListActivity.this)
                                    .api(new EvaDeteleApi()
                                            .setMessageId(madapter.getItem(position).getId()))
                                    .request(new HttpCallback<HttpData<EvaDeteleApi.Bean>>(MeEvaListActivity.this) {
                                        @Override
                                        public void onSucceed(HttpData<EvaDeteleApi.Bean> result) {

                                            getData();
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            super.onFail(e);

                                        }
                                    });
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }

    }
}
