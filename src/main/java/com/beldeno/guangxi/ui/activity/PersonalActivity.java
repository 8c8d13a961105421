/*
 * Shows the signed-in user's profile. Each onResume posts UserApi and fills in the name, document
 * type, masked ID number and masked phone. The full ID is kept in sfznu, and isViesws records
 * whether it is currently masked; the eye button switches both together. The other buttons open
 * account deletion, start a phone change, or sign out and return to a fresh home screen.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.hjq.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.UserApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.manager.ActivityManager;
import com.beldeno.guangxi.other.AppConfig;

public class PersonalActivity extends AppActivity {

    private ShapeTextView mTvDeteleUser;
    private ShapeTextView mTvName;
    private ShapeTextView mTvSfz;
    private ShapeTextView mTvSfzNumber;
    private ShapeTextView mTvPhone;
    private ShapeImageView mImgEye;
    /**
     * True while the ID number is shown masked. It starts masked, and only the eye button changes
     * it.
     */
    private boolean isViesws = true;
    /**
     * Full ID number from the last successful request, used by the eye toggle. It stays empty
     * until a request succeeds.
     */
    private String sfznu = "";
    private ShapeTextView mTvOutLogin;
    private ShapeLinearLayout mLlPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initView() {
        mTvOutLogin = findViewById(R.id.tv_out_login);
        mTvName = findViewById(R.id.tv_name);
        mTvDeteleUser = findViewById(R.id.tv_detele_user);
        mTvSfz = findViewById(R.id.tv_sfz);
        mTvSfzNumber = findViewById(R.id.tv_sfz_number);
        mTvPhone = findViewById(R.id.tv_phone);
        mImgEye = findViewById(R.id.img_eye);
        mLlPhone = findViewById(R.id.ll_phone);

        setOnClickListener(mTvDeteleUser, mTvOutLogin, mImgEye, mLlPhone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Fetching here rather than in initData refreshes the fields each time the screen comes
        // back into view, for example after returning from the phone-change screen.
        getUserInfo();
    }

    private void getUserInfo() {
        EasyHttp.post(this).api(new UserApi()).request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserApi.Bean> data) {
                sfznu = data.getData().getIdCard();
                mTvName.setText(data.getData().getRealName());
                // Any card type other than 1 gets the second label.
                mTvSfz.setText(data.getData().getCardType() == 1 ? "身份证" : "港澳通行证");
                String idCard = data.getData().getIdCard();
                // Keeps the first 6 and everything from index 14 on, so an 18-char ID shows 6
                // chars, 8 stars, then the last 4, and a 9-char pass shows its first 6 and 8 stars.
                // A number the eye has revealed stays revealed.
                String maskedIdCard = idCard.substring(0, Math.min(6, idCard.length())) + "********" + idCard.substring(Math.min(14, idCard.length()));
                mTvSfzNumber.setText(isViesws ? maskedIdCard : idCard);
                String phone = data.getData().getPhone();
                // Keeps the first 3 and the last 4 of an 11-digit number around four stars. The
                // substring calls need at least 7 characters.
                String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                mTvPhone.setText(maskedPhone);
            }

            @Override
            public void onFail(Exception e) {
                // Only the default failure handling runs, so the fields keep whatever they last
                // showed.
                super.onFail(e);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_detele_user) {//删除账号
            startActivity(UotUserActivity.class);
        }

        if (view.getId() == R.id.ll_phone) {//更换手机号
            startActivityForResult(NewPhoneActivity.class, new BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // Only result code 2000 closes this screen. Other codes leave it open.
                    if (resultCode == 2000) {
                        finish();
                    }
                }
            });
        }

        // Each tap flips the shown number, the isViesws flag and the eye icon together, so the
        // icon always matches the current state.
        if (view.getId() == R.id.img_eye) {//显示隐藏身份证
            if (isViesws) {//显示
                mTvSfzNumber.setText(sfznu);
                isViesws = false;
                GlideApp.with(getContext()).load(R.mipmap.ic_eye_no).into(mImgEye);
            } else {//隐藏
                isViesws = true;
                // Same mask as on load. Before a completed request sfznu is empty and shows 8 stars.
                String maskedIdCard = sfznu.substring(0, Math.min(6, sfznu.length())) + "********" + sfznu.substring(Math.min(14, sfznu.length()));
                mTvSfzNumber.setText(maskedIdCard);
                GlideApp.with(getContext()).load(R.mipmap.ic_eye_yes).into(mImgEye);
            }
        }

        // The login data is cleared first, then the old home screen is closed and a new one is
        // started. The manager is then asked to finish the other activities, with HomeActivity
        // passed as the argument.
        if (view.getId() == R.id.tv_out_login) {//退出登录
            AppConfig.getInstance().clearLoginInfo();
            ActivityManager.getInstance().finishActivity(HomeActivity.class);
            startActivity(HomeActivity.class);
            ActivityManager.getInstance().finishAllActivities(HomeActivity.class);
        }
    }
}
