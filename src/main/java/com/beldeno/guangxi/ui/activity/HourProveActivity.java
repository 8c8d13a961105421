/*
 * Shows a fixed layout and, in initData, keeps the serializable object passed under the key "data"
 * as a ProveApi.Bean.
 */
package com.beldeno.guangxi.ui.activity;

import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.ProveApi;

public class HourProveActivity extends AppActivity {
    private ProveApi.Bean bean;

    @Override
    protected void initData() {
        bean = getSerializable("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hour_prove;
    }

    @Override
    protected void initView() {
    }
}
