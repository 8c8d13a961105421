/*
 * Paged list of news items for one notice category, shown as one page of the home pager.
 * newInstance stores a title, and initData maps it to noticeType 2, 1 or 3 before the first
 * request. getNewsList sends page, a size of 10 and noticeType; the shared page and isRefresh
 * fields, set by the refresh and load-more callbacks just before each call, decide whether the
 * result replaces or extends the adapter. Tapping an item either opens its link in the browser or
 * loads its detail, decrypts the content and opens the detail screen.
 */
package com.beldeno.guangxi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.layout.WrapRecyclerView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.app.TitleBarFragment;
import com.beldeno.guangxi.http.api.NewListApi;
import com.beldeno.guangxi.http.api.NewsDetitleApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.activity.BrowserActivity;
import com.beldeno.guangxi.ui.activity.NewsDetitleActivity;
import com.beldeno.guangxi.ui.adapter.NewsAdapter;
import com.beldeno.guangxi.utils.AESUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MianNewsFrament extends TitleBarFragment<AppActivity> implements OnRefreshLoadMoreListener, BaseAdapter.OnItemClickListener {
    //刷新控件
    private SmartRefreshLayout mRlNewsRefresh;
    /**
     * List inside the refresh layout; its adapter is mNewsAdapter.
     */
    private WrapRecyclerView mRvNewsList;
    //新闻适配器
    private  NewsAdapter  mNewsAdapter;
    //第几页
    private  int page=0;
    private  boolean  isRefresh = true;  // 标识是否是加载还是刷新
    /**
     * Default 2 is kept when the title matches none of the three known ones.
     */
    private  int noticeType=2;

    /**
     * The title is read back in initData to choose noticeType.
     */
    public static MianNewsFrament newInstance(String name) {
        MianNewsFrament fragment = new MianNewsFrament();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frament_news;
    }
    @Override
    protected void initView() {
        mRlNewsRefresh = findViewById(R.id.rl_news_refresh);
        mRvNewsList = findViewById(R.id.rv_news_list);
        mRlNewsRefresh.setOnRefreshLoadMoreListener(this);
        mNewsAdapter=new NewsAdapter(getContext());
        mNewsAdapter.setOnItemClickListener(this);
        mRvNewsList.setAdapter(mNewsAdapter);
    }

    @Override
    protected void initData() {
        // Arguments are present when the fragment comes from newInstance.
        String name = getArguments().getString("name");
        if ("通知公告".equals(name)){
            noticeType=2;
        }
        if ("政策法规".equals(name)){
            noticeType=1;
        }
        if ("继教解答".equals(name)){
            noticeType=3;
        }
        getNewsList();
    }

    private void getNewsList(){
        // The page size of 10 is also the last-page threshold used in onSucceed.
        EasyHttp.post(this).api(new NewListApi().setPage(page).setSize(10).setNoticeType(noticeType)).request(new HttpCallback<HttpListData<NewListApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpListData<NewListApi.Bean> data) {
                // A short page ends the list: 7 items turns load-more off until the next refresh
                // turns it back on. A null list leaves it as it is.
                if(data.getData().getItems()!=null&&data.getData().getItems().size()<10){
                        mRlNewsRefresh.setEnableLoadMore(false);
                }
                // Both are finished because either a refresh or a load more may be in progress.
                mRlNewsRefresh.finishRefresh();
                mRlNewsRefresh.finishLoadMore(); // 完成加载并成功
                // Copying into a new list turns a null item list into an empty one, so a refresh
                // with no items clears the adapter.
                List<NewListApi.Bean>datas=new ArrayList<>();
                if (data.getData().getItems() != null) {
                    datas.addAll( data.getData().getItems());
                }
                for (NewListApi.Bean itemdatas : datas){
                    // Each item is stamped with the current category for the adapter.
                    itemdatas.setIstype(noticeType);
                }

                if (isRefresh) {
                    mNewsAdapter.setData(datas);
                } else {
                    mNewsAdapter.addData(datas);
                }

            }
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
                mRlNewsRefresh.finishRefresh();
                mRlNewsRefresh.finishLoadMore();
                // A failed load-more is asked for again next time.
                if (!isRefresh) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
       // The page is advanced before the request; onFail undoes it.
       page++;
        isRefresh = false;
       getNewsList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
       page=0;
        isRefresh = true;
        // A short page turned load-more off; the refreshed list may have more pages again.
        mRlNewsRefresh.setEnableLoadMore(true);
        getNewsList();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        // A non-null skipUrl opens in the browser; otherwise the detail is fetched by id.
        if (mNewsAdapter.getItem(position).getSkipUrl()!=null){
            BrowserActivity.start(getContext(),mNewsAdapter.getItem(position).getSkipUrl());
        }else {
            // The numeric id is turned into a string by concatenation.
            EasyHttp.post(this).api(new NewsDetitleApi().setId(""+(mNewsAdapter.getItem(position).getId()))).request(new HttpCallback<HttpData<NewsDetitleApi.Bean>>(this) {
                @Override
                public void onSucceed(HttpData<NewsDetitleApi.Bean> data) {
                    try {
                        Intent mIntent = new Intent();
                        // pushContent is decrypted with AESUtil; an exception here is caught
                        // below, printed, and no screen opens.
                        mIntent.putExtra("Url", AESUtil.AESdecrypt(data.getData().getPushContent()));
                        mIntent.putExtra("time", data.getData().getCreateTime());
                        // The type label follows noticeType; any value other than 1 or 2 gets the
                        // third label.
                        if (noticeType==1){
                            mIntent.putExtra("type", "政策法规：");
                        }else  if (noticeType==2){
                            mIntent.putExtra("type", "通知公告：");
                        }else {
                            mIntent.putExtra("type", "继教解答：");
                        }
                        mIntent.putExtra("title", data.getData().getName());
                        mIntent.setClass(getContext(), NewsDetitleActivity.class);
                        startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    super.onFail(e);

                }
            });
        }

    }
}
