/*
 * Full-screen web page opened through start with a URL extra. The view is found in initView and
 * the page is loaded in initData. Back steps through the page's history before leaving, and every
 * way out goes through close. The web view is destroyed before the activity itself.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.widget.BrowserView;

/**
 *    desc   : 浏览器（协议、支付、客服等网页）
 */
public final class BrowserActivity extends AppActivity {

    private BrowserView mBrowserView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // initData reads the same "url" key, so both must stay in step.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mBrowserView = findViewById(R.id.wv_browser_view);
    }

    @Override
    protected void initData() {
        mBrowserView.loadUrl(getString("url"));
    }

    @Override
    public void onLeftClick(View view) {
        close();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the in-page history; only when none is left does the screen close.
        if (mBrowserView.canGoBack()) {
            mBrowserView.goBack();
        } else {
            close();
        }
    }

    /**
     * Leaving always reports RESULT_OK, so the opener (e.g. after the payment page) reloads its data.
     */
    private void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        mBrowserView.destroy();
        super.onDestroy();
    }
}
