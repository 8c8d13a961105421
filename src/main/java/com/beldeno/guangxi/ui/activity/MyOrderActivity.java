/*
 * Shows the user's orders in a paged refresh view and opens a detail screen for the tapped order.
 * initData gives CommonRefreshView the adapter and a loader that posts MyOrderApi with the
 * requested page and the adapter's page size. The loader forwards success, failure and end to the
 * view's callback. A row tap copies that order's fields into intent extras for
 * OrderDetitleActivity.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.MyOrderApi;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.adapter.MyAdapter;
import com.beldeno.guangxi.widget.CommonRefreshView;

import java.util.List;

import okhttp3.Call;

/**
 * 我的订单
 */
public class MyOrderActivity extends AppActivity
        implements BaseAdapter.OnItemClickListener {

    private CommonRefreshView mRefreshLayout;
    private MyAdapter madapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);

        madapter = new MyAdapter(this);
        // Whole rows are clickable here; this screen registers no child-view listeners.
        madapter.setOnItemClickListener(this);

    }
    @Override
    protected void initData() {
        mRefreshLayout.setDataHelper(new CommonRefreshView.DataHelper<MyOrderApi.Bean>() {
            @Override
            public AppAdapter<MyOrderApi.Bean> getAdapter() {
                return madapter;
            }

            @Override
            public void loadData(int page, HttpCallback<HttpListData<MyOrderApi.Bean>> callback) {
                // Same loader shape as the evaluation list: the page comes from the refresh view
                // and the size from the adapter.
                EasyHttp.post(MyOrderActivity.this)
                        .api(new MyOrderApi()
                                .setPage(page)
                                .setSize(madapter.getSize()))
                        .request(new HttpCallback<HttpListData<MyOrderApi.Bean>>(MyOrderActivity.this) {
                            @Override
                            public void onStart(Call call) {

                            }

                            @Override
                            public void onSucceed(HttpListData<MyOrderApi.Bean> result) {
                                callback.onSucceed(result);
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Base failure handling runs, and then the refresh view's callback
                                // is told of the failure.
                                super.onFail(e);
                                callback.onFail(e);
                            }

                            @Override
                            public void onEnd(Call call) {
                                // End is forwarded after the base handling so the view learns that
                                // the request finished.
                                super.onEnd(call);
                                callback.onEnd(call);
                            }
                        });
            }

            @Override
            public void onLoadMoreSuccess(List<MyOrderApi.Bean> data, int count) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onRefreshSuccess(List<MyOrderApi.Bean> data, int count) {

            }

            @Override
            public void onRefreshFailure() {

            }
        });
        mRefreshLayout.initData();
    }



    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        MyOrderApi.Bean bean = madapter.getItem(position);
        Intent intent = new Intent();
        // The id is turned into a String by prefixing an empty string, so it travels as a string
        // extra rather than a number.
        intent.putExtra("orderId",""+bean.getId());
        // The other fields are passed in their own types; changing a key here changes the extra
        // name that OrderDetitleActivity receives.
        intent.putExtra("orderNumber",bean.getCode());
        intent.putExtra("orderStatus",bean.getOrderStatus());
        intent.putExtra("orderPrice",bean.getOrderPrice());
        intent.putExtra("orderPayType",bean.getWayCode());
        intent.putExtra("orderTime",bean.getPayTime());
        intent.putExtra("orderBilling",bean.getInvoiceStatus());
        intent.putExtra("examineExplain",bean.getExamineExplain());
        intent.putExtra("invoiceUrls", bean.getInvoiceUrls());
        // The target is set with setClass after the extras, on an intent created without a
        // component.
        intent.setClass(this,OrderDetitleActivity.class);
        startActivity(intent);

    }
}
