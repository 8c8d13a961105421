/*
 * Deletes the current user's account after confirmation. Tapping the delete text opens
 * OutUserDialog, and confirming posts DeteleUserApi. Only a successful reply clears the saved
 * login and rebuilds the activity stack around a new HomeActivity, while cancelling or a failed
 * request leaves the login untouched.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.DeteleUserApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.manager.ActivityManager;
import com.beldeno.guangxi.other.AppConfig;
import com.beldeno.guangxi.ui.dialog.OutUserDialog;

public class UotUserActivity extends AppActivity {

    private ShapeTextView mTvDeteleUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uot_user;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The view lookup and click wiring live here, since initView is left empty.
        mTvDeteleUser = (ShapeTextView) findViewById(R.id.tv_detele_user);
        mTvDeteleUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new OutUserDialog.Builder(getContext())
                        .setListener(new OutUserDialog.OnListener() {
                            @Override
                            public void onCompleted(BaseDialog dialog) {
                                // The delete request is sent only from the dialog's confirm
                                // callback, never directly from the tap on the text.
                                EasyHttp.post(UotUserActivity.this)
                                        .api(new DeteleUserApi())
                                        .request(new HttpCallback<HttpData<DeteleUserApi.Bean>>(UotUserActivity.this) {
                                            @Override
                                            public void onSucceed(HttpData<DeteleUserApi.Bean> result) {
                                                // Login info is cleared before any screen is
                                                // finished or started, so every later step runs
                                                // without the deleted account's saved login.
                                                AppConfig.getInstance().clearLoginInfo();
                                                // The existing HomeActivity is finished before a new
                                                // one is started, and only then is
                                                // finishAllActivities called with
                                                // HomeActivity.class, so the sweep comes after the
                                                // new home screen has been requested.
                                                ActivityManager.getInstance().finishActivity(HomeActivity.class);
                                                startActivity(HomeActivity.class);
                                                ActivityManager.getInstance().finishAllActivities(HomeActivity.class);
                                            }

                                            @Override
                                            public void onFail(Exception e) {
                                                // Failures go to the default HttpCallback handling;
                                                // login info and open screens stay as they were.
                                                super.onFail(e);
                                            }
                                        });
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
            }
        });
    }
}
