/*
 * Splash screen that holds startup until the privacy agreement is accepted. While the stored
 * login_agree flag is false it shows the agreement text with the app name substituted in;
 * confirming saves the flag, calls AppApplication.initModelSdk, opens HomeActivity and closes,
 * while cancelling only closes. Once accepted, later launches skip the dialog and go straight on.
 * It also hides the system bars, ignores the back key and closes duplicate launcher starts.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.app.AppApplication;
import com.beldeno.guangxi.ui.dialog.CommonAgreeDialog;
import com.beldeno.guangxi.utils.ResUtils;

/**
 * 启动页
 */
public final class SplashActivity extends AppActivity {

    private CommonAgreeDialog mAgreeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        isShowAgreeDialog();
    }

    /**
     * 是否显示隐私协议弹窗
     */
    private void isShowAgreeDialog() {
        // SPUtils.getBoolean returns false for a missing key, so the dialog keeps appearing until
        // the user confirms once.
        if (!SPUtils.getInstance().getBoolean("login_agree")) {
            String strAgreement = ResUtils.getString(R.string.agreement);
            strAgreement = strAgreement.replaceAll("_APP_NAME_", ResUtils.getString(R.string.app_name));
            mAgreeDialog = new CommonAgreeDialog(SplashActivity.this, strAgreement, ResUtils.getString(R.string.app_name));
            mAgreeDialog.setOnDialogClickListener(new CommonAgreeDialog.IDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    SPUtils.getInstance().put("login_agree", true);
                    // The SDK is initialized only after consent has been stored.
                    AppApplication.initModelSdk();
                    startActivity(HomeActivity.class);
                    finish();
                }

                @Override
                public void onCancelClick() {
                    // Cancelling stores nothing, so the dialog shows again on the next launch.
                    finish();
                }
            });
            mAgreeDialog.show();
        } else {
            AppApplication.initModelSdk();
            startActivity(HomeActivity.class);
            finish();
        }
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // 隐藏状态栏和导航栏
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    protected void initActivity() {
        // 不是任务栈的根且由桌面图标启动时，直接结束，避免出现多个启动页实例
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }

        // Reached only when the duplicate-launch check did not finish the activity.
        super.initActivity();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Deprecated
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
