/*
 * Shows the about screen from R.layout.about_activity; initView and initData are empty, so nothing
 * is wired or loaded.
 */
package com.beldeno.guangxi.ui.activity;

import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;

/**
 *    desc   : 关于界面
 */
public final class AboutActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
