/*
 * Shows the activity_img layout with no further view or data setup, since both setup hooks are
 * empty.
 */
package com.beldeno.guangxi.ui.activity;

import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;

public class ImgActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_img;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }
}
