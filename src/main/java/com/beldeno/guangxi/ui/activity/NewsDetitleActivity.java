/*
 * Shows one news item: title, type and time come as text from the starting intent, and the body is
 * rendered in a BrowserView.
 */
package com.beldeno.guangxi.ui.activity;

import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.widget.BrowserView;

/**
 *  资讯详情
 */
public class NewsDetitleActivity extends AppActivity {
    private BrowserView mWebview;
    private ShapeTextView mTvTitle;
    private ShapeTextView mTvType;
    private ShapeTextView mTvTime;
    private String Url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detitle;
    }

    @Override
    protected void initView() {
        mWebview = (BrowserView) findViewById(R.id.webview);
        mTvTitle = (ShapeTextView) findViewById(R.id.tv_title);
        mTvType = (ShapeTextView) findViewById(R.id.tv_type);
        mTvTime = (ShapeTextView) findViewById(R.id.tv_time);
    }

    @Override
    protected void initData() {
        // All four extras are read by key from the intent that opened the screen; with a null base
        // URL in loadDataWithBaseURL, relative links and images in the markup have no base to
        // resolve against.
        Url = getString("Url");
        mTvTitle.setText(getString("title"));
        mTvType.setText(getString("type"));
        mTvTime.setText(getString("time"));
        // 传入的是HTML正文，直接加载
        mWebview.loadDataWithBaseURL(null, Url, "text/html", "utf-8", null);
    }
}
