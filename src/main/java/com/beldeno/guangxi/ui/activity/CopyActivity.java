/*
 * Screen that only inflates copy_activity; its view and data setup hooks are empty.
 */
package com.beldeno.guangxi.ui.activity;

import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;

public final class CopyActivity extends AppActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.copy_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
