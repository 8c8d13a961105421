/*
 * Lists paged records for one id, fetched from HoursDetitleApi through a CommonRefreshView.
 * initData gives the view a DataHelper that supplies the adapter and a loader for each page, then
 * starts the first load. Each server result is passed on to the callback the view provides, so the
 * view receives the page data. Every page request carries the same id, read from the intent.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.HoursDetitleApi;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.adapter.HoursDetitleAdapter;
import com.beldeno.guangxi.widget.CommonRefreshView;

import java.util.List;

import okhttp3.Call;

public class HoursDetitleActivity extends AppActivity  implements BaseAdapter.OnItemClickListener{

    private CommonRefreshView mRefreshView;
    private HoursDetitleAdapter mAdapter;
    /**
     * Record id sent with every page request; it stays empty until initData reads the "id" extra.
     */
    private String id = "";

    @Override
    protected void initView() {
        mRefreshView = findViewById(R.id.crFresh);
        // The adapter is not attached to a list here; the refresh view gets it through the
        // helper's getAdapter.
        mAdapter = new HoursDetitleAdapter(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The id is read before the helper is installed, so the first request at the end of
        // initData already carries it.
        id = getString("id");
        mRefreshView.setDataHelper(new CommonRefreshView.DataHelper<HoursDetitleApi.Bean>() {
            @Override
            public AppAdapter<HoursDetitleApi.Bean> getAdapter() {
                return mAdapter;
            }

            @Override
            public void loadData(int page, HttpCallback<HttpListData<HoursDetitleApi.Bean>> callback) {
                EasyHttp.post(HoursDetitleActivity.this)
                        .api(new HoursDetitleApi()
                                .setPage(page)
                                .setId(id)
                                .setSize(mAdapter.getSize())
                        ).request(new HttpCallback<HttpListData<HoursDetitleApi.Bean>>(HoursDetitleActivity.this) {

                            @Override
                            public void onSucceed(HttpListData<HoursDetitleApi.Bean> data) {
                                callback.onSucceed(data);
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Both the default failure handling and the refresh view's
                                // callback run, so the view also learns that the load failed.
                                super.onFail(e);
                                callback.onFail(e);

                            }

                            @Override
                            public void onEnd(Call call) {
                                // onEnd is passed on along with success and failure, so the view
                                // is told when each request ends.
                                super.onEnd(call);
                                callback.onEnd(call);
                            }

                            @Override
                            public void onStart(Call call) {

                            }
                        });
            }

            @Override
            public void onRefreshSuccess(List<HoursDetitleApi.Bean> list, int size) {
            }

            @Override
            public void onLoadMoreSuccess(List<HoursDetitleApi.Bean> list, int size) {
            }


            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Must come after setDataHelper, because the first load goes through the helper installed
        // just above.
        mRefreshView.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hours_detitle;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

}
