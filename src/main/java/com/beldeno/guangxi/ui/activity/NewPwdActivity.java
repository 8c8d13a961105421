/*
 * Resets the password for a phone number by means of a verification code, with no current password
 * asked for. One click sends a code of type 7 to the typed number and starts the countdown on
 * success. The other click validates number, code and password in a fixed order, then posts them
 * and closes on success. Nothing is loaded up front, so every value comes from the fields at click
 * time.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.CountdownView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.GetCodeApi;
import com.beldeno.guangxi.http.api.NewPwdApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.utils.EdtUtils;

/**
 *  重置密码
 */
public class NewPwdActivity extends AppActivity {
    private ShapeEditText mEdtPhone;
    private ShapeEditText mEdtCode;
    private CountdownView mCvLoginCountdown;
    private ShapeEditText mEdtPwd;
    private ShapeTextView mTvRevise;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pwd;
    }

    @Override
    protected void initView() {
        mEdtPhone = (ShapeEditText) findViewById(R.id.edt_phone);
        mEdtCode = (ShapeEditText) findViewById(R.id.edt_code);
        mCvLoginCountdown = (CountdownView) findViewById(R.id.cv_login_countdown);
        mEdtPwd = (ShapeEditText) findViewById(R.id.edt_pwd);
        mTvRevise = (ShapeTextView) findViewById(R.id.tv_revise);


        setOnClickListener(mCvLoginCountdown,mTvRevise);
    }

    /**
     * Nothing is fetched on open; the phone number is typed by the user rather than read from the
     * account.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Only the phone field is needed to request a code, and the code type sent here differs
        // from the one used on the phone-change screen.
        if (view.getId()==R.id.cv_login_countdown){
            String phone = mEdtPhone.getText().toString().trim();
            if (phone.equals("")){
                toast("请输入手机号");
                return;
            }
            EasyHttp.post(this).api(new GetCodeApi()
                    .setCodeType(7)
                    .setMobilePhoneNumber(phone)
            )
                    .request(new HttpCallback<HttpData<Void>>(this) {

                        @Override
                        public void onSucceed(HttpData<Void> result) {
                            toast(R.string.common_code_send_hint);
                            // 开始倒计时
                            mCvLoginCountdown.start();
                        }
                    });
        }

        // The checks stop at the first failure in this order: phone, code, empty password, length
        // under 8, length over 20, then EdtUtils.isLetterDigit; a 6-character password gets the
        // length message before the letter/digit test ever runs.
        if (view.getId()==R.id.tv_revise){
            String newPhone = mEdtPhone.getText().toString().trim();
            String edt_code = mEdtCode.getText().toString().trim();
            String edt_pwd = mEdtPwd.getText().toString().trim();
            if (newPhone.equals("")){
                toast("请输入手机号");
                return;
            }else if (edt_code.equals("")){
                toast("请输入验证码");
                return;
            }else if (edt_pwd.equals("")){
                toast("请输入密码");
                return;
            }else if(edt_pwd.length()<8){
                toast("密码由8-20个字符组成，必须同时包含字母、数字");
                return;
            }else if (edt_pwd.length()>20){
                toast("密码由8-20个字符组成，必须同时包含字母、数字");
                return;
            }else if (!EdtUtils.isLetterDigit(edt_pwd)){
                toast("密码由8-20个字符组成，必须同时包含字母、数字");
                return;
            }
            // The single password field is sent both as the new password and as its confirmation,
            // so the two always match.
            EasyHttp.post(this).api(new NewPwdApi()
                    .setPhone(newPhone)
                    .setCode(edt_code)
                    .setPwd(edt_pwd)
                    .setSurePwd(edt_pwd)
            )
                    .request(new HttpCallback<HttpData<NewPwdApi.Bean>>(this) {

                        @Override
                        public void onSucceed(HttpData<NewPwdApi.Bean> result) {
                            toast("密码修改成功");
                            // No result code is set before finishing, so a caller gets no signal
                            // beyond the screen closing.
                            finish();
                        }
                    });
        }
    }
}
