/*
 * Paged list view that wraps a refresh layout, a RecyclerView and a no-data label. A DataHelper
 * supplies the adapter and performs each page request. initData and pull-to-refresh load page 1,
 * and pulling up loads the page after the last one that succeeded. On success, the first page
 * replaces the adapter's data and toggles the no-data label, while later pages are appended; each
 * case is reported back to the helper. Failures are reported the same way, and both indicators are
 * stopped when a request ends.
 */
package com.beldeno.guangxi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.model.HttpListData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 下拉刷新、上拉加载的分页列表（页码从 1 开始）
 */
public class CommonRefreshView extends FrameLayout implements OnRefreshLoadMoreListener {

    private static final int FIRST_PAGE = 1;

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mNoDataView;

    private DataHelper<?> mDataHelper;
    /** Last page loaded successfully. */
    private int mPage = FIRST_PAGE;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_common_refresh_view, this, true);
        mRefreshLayout = findViewById(R.id.srl_refresh);
        mRecyclerView = findViewById(R.id.rv_list);
        mNoDataView = findViewById(R.id.tv_no_data);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Must be called before initData or any pull gesture, since every load uses the stored helper
     * and the list takes its adapter here.
     */
    public <T> void setDataHelper(DataHelper<T> dataHelper) {
        mDataHelper = dataHelper;
        mRecyclerView.setAdapter(dataHelper.getAdapter());
    }

    /**
     * Loads the first page.
     */
    public void initData() {
        load(mDataHelper, FIRST_PAGE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load(mDataHelper, FIRST_PAGE);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        load(mDataHelper, mPage + 1);
    }

    private <T> void load(DataHelper<T> helper, int page) {
        // The host activity is the listener, as in its own requests.
        helper.loadData(page, new HttpCallback<HttpListData<T>>((OnHttpListener<?>) getContext()) {

            @Override
            public void onSucceed(HttpListData<T> result) {
                // Missing data or items count as size 0, and a first page of size 0 shows the
                // no-data label.
                List<T> list = result.getData() == null ? null : result.getData().getItems();
                int size = list == null ? 0 : list.size();
                AppAdapter<T> adapter = helper.getAdapter();
                mPage = page;
                if (page == FIRST_PAGE) {
                    adapter.setData(list);
                    mNoDataView.setVisibility(size == 0 ? VISIBLE : GONE);
                    helper.onRefreshSuccess(list, size);
                } else {
                    adapter.addData(list);
                    helper.onLoadMoreSuccess(list, size);
                }
                // A page shorter than the page size is the last one.
                mRefreshLayout.setEnableLoadMore(size >= adapter.getSize());
            }

            @Override
            public void onFail(Exception e) {
                if (page == FIRST_PAGE) {
                    helper.onRefreshFailure();
                } else {
                    helper.onLoadMoreFailure();
                }
            }

            @Override
            public void onEnd(Call call) {
                // Both indicators are stopped whichever one started, after success and failure
                // alike.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        });
    }

    public interface DataHelper<T> {

        AppAdapter<T> getAdapter();

        void loadData(int page, HttpCallback<HttpListData<T>> callback);

        void onRefreshSuccess(List<T> list, int size);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> list, int size);

        void onLoadMoreFailure();
    }
}
