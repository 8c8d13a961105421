/*
 * Login screen that fetches a captcha image on start, checks the account field and the agreement
 * box, then posts the account, password, captcha code and captcha key. initData first clears
 * stored login info and then loads the captcha. The key from that response is kept in a field and
 * sent with the later login request. A successful login stores the token as a global request
 * parameter and in AppConfig, saves the user id, opens the home screen and closes this one. Other
 * taps open the agreement pages in a browser screen, open the password, register or home screens,
 * or reload the captcha.
 */
package com.beldeno.guangxi.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.Log;
import com.beldeno.guangxi.aop.SingleClick;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.LoginApi;
import com.beldeno.guangxi.http.api.LoginCodeApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.manager.ActivityManager;
import com.beldeno.guangxi.manager.InputTextManager;
import com.beldeno.guangxi.other.AppConfig;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends AppActivity  {

    /**
     * Extra names that start() uses for the phone and password it passes in.
     */
    private static final String INTENT_KEY_IN_PHONE = "phone";
    private static final String INTENT_KEY_IN_PASSWORD = "password";

    private TextView mTvPhoneSever,mTvPhoneXy ;
    private ShapeTextView mTvPwd,mTvRegister ;
    private ShapeImageView mImgFish,mImgCode ;
    private AppCompatCheckBox mCkPhone ;
    private ShapeButton mBtnLogin ;
    private ClearEditText mEtLoginPhone ;
    private PasswordEditText mEtLoginPassword ;
    private ShapeEditText mEdtYzm ;
    private ShapeLinearLayout mLlLoginView ;
    /**
     * Captcha key from the latest LoginCodeApi response; it starts empty and each getCode success
     * replaces it together with the image.
     */
    private String key = "" ;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }
    @Override
    protected void initView() {
        mTvPhoneSever = findViewById(R.id.tv_phone_sever);
        mTvPhoneXy = findViewById(R.id.tv_phone_xy);
        mTvPwd = findViewById(R.id.tv_pwd);
        mImgFish = findViewById(R.id.img_fish);
        mTvRegister = findViewById(R.id.tv_register);
        mCkPhone = findViewById(R.id.ck_phone);
        mBtnLogin = findViewById(R.id.btn_mine_login);
        mEtLoginPhone = findViewById(R.id.et_login_phone);
        mEtLoginPassword = findViewById(R.id.et_login_password);
        mEdtYzm = findViewById(R.id.edt_yzm);
        mLlLoginView = findViewById(R.id.ll_login_view);
        mImgCode = findViewById(R.id.img_code);
        // Three gradient stops, blue and then white twice, applied as the login card's background.
        int[] colors = new int[]{ContextCompat.getColor(getContext(),R.color.color_0977F1), ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.white)};
        mLlLoginView.getShapeDrawableBuilder().setGradientColor(colors).intoBackground();
       // One click handler serves these seven views, and onClick tells them apart by id.
       setOnClickListener(mTvPhoneSever,mTvPhoneXy,mTvRegister,mBtnLogin,mImgCode,mImgFish,mTvPwd);
        // Registers the phone, password and captcha inputs with the login button as the main view
        // and alpha set to true; the enabling rules themselves live in InputTextManager.
        InputTextManager.with(this)
                .addView(mEtLoginPhone)
                .addView(mEtLoginPassword)
                .addView(mEdtYzm)
                .setMain(mBtnLogin)
                .setAlpha(true)
                .build();


    }



    @Override
    protected void initData() {
        //重新登录时，清空其他账号信息
        AppConfig.getInstance().clearLoginInfo();
        // Login() sends whatever the key field holds when the button is tapped, which is empty
        // until this request succeeds.
        getCode();
    }

    private void getCode(){
        EasyHttp.get(this)
                .api(new LoginCodeApi())
                .request(new HttpCallback<HttpData<LoginCodeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginCodeApi.Bean> data) {
                        // The key and the image come from the same response; the base64 payload is
                        // prefixed with a PNG data URI scheme so Glide can load it straight into
                        // the captcha view.
                        key = data.getData().getKey();
                        GlideApp.with(getContext()).
                                load("data:image/png;base64,"+ data.getData().getBase()).into(mImgCode);

                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // The checks below are separate ifs rather than else-ifs, but a view has only one id, so
        // one branch runs per tap.
        if (view.getId() == R.id.tv_phone_sever){
            BrowserActivity.start(getContext(), "https://h5.portal.example/agreement/userService");
        }
        if (view.getId() == R.id.tv_phone_xy){
            BrowserActivity.start(getContext(), "https://h5.portal.example/agreement/privacy");
        }
        if (view.getId() == R.id.tv_pwd){
            startActivity(NewPwdActivity.class);
        }
        if (view.getId() == R.id.img_fish){
            startActivity(HomeActivity.class);
            ActivityManager.getInstance().finishAllActivities(HomeActivity.class);
        }
        if (view.getId() == R.id.img_code){
          // Tapping the captcha image fetches a new image and a new key together.
          getCode();
        }   if (view.getId() == R.id.tv_register){
            startActivity(RegisterActivity.class);
        }

        if (view.getId() == R.id.btn_mine_login) {
            // Only the trimmed length of the account is checked here, with a minimum of 11
            // characters; for example, a 10-character entry stops here with a toast, while the
            // password and captcha are not checked before sending.
            if (mEtLoginPhone.getText().toString().trim().length() < 11) {
                 toast("请输入正确登录账号");
                return;
            }
            // The agreement box is checked after the account, so a short account reports that
            // problem first even when the box is unticked.
            if (!mCkPhone.isChecked()){
                toast("请先同意《用户服务协议》 《隐私政策》");
                return;
            }
            Login();
        }


    }
    /**
     * Sends all three trimmed inputs plus the stored captcha key in one POST.
     */
    private void Login(){
        EasyHttp.post(this)
                .api(new LoginApi()
                        .setAccount(mEtLoginPhone.getText().toString().trim())
                        .setPwd(mEtLoginPassword.getText().toString().trim())
                        .setCode(mEdtYzm.getText().toString().trim())
                        .setKey(key))
                .request(new HttpCallback<HttpData<LoginApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginApi.Bean> data) {
                        // Adding the token as an EasyHttp global parameter makes later requests
                        // carry it; it is also kept in AppConfig.
                        EasyConfig.getInstance().addParam("token", data.getData().getToken());
                        AppConfig.getInstance().setToken(data.getData().getToken());
                        // The user id is stored as a string by prefixing an empty string, whatever
                        // type getUserId returns.
                        SPUtils.getInstance().put("userId",""+ data.getData().getUserId()); //登录id
                        startActivity(HomeActivity.class);
                        // Finishing after starting home keeps this screen off the back stack.
                        finish();
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Keeps the base status bar setup and only sets the navigation bar to white.
        return super.createStatusBarConfig()
                .navigationBarColor(R.color.white); // 导航栏颜色
    }


    /**
     * 启动登录界面
     */
    @Log
    public static void start(Context context, String phone, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(INTENT_KEY_IN_PHONE, phone);
        intent.putExtra(INTENT_KEY_IN_PASSWORD, password);
        // Android will not start an activity from a non-Activity context, such as an application
        // or service context, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
