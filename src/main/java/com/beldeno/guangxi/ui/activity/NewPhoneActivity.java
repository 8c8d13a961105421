/*
 * Lets the user replace the account's phone number. On load it fetches the current user and shows
 * the stored number masked. The countdown view and the submit view then drive two separate
 * requests, both reading the input fields at click time. A countdown click sends a verification
 * code to the typed new number and starts the countdown only once that request succeeds. A submit
 * click posts the new number with the code and, on success, sets result code 2000 and closes.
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
import com.beldeno.guangxi.http.api.NewPhoneApi;
import com.beldeno.guangxi.http.api.UserApi;
import com.beldeno.guangxi.http.model.HttpData;

/**
 *  更换手机号
 */
public class NewPhoneActivity extends AppActivity {
    private ShapeTextView mTvPhone;
    private ShapeEditText mEdtNewPhone;
    private ShapeEditText mEdtCode;
    private CountdownView mCvLoginCountdown;
    private ShapeTextView mTvRevise;
    /**
     * Holds the unmasked number from the user request; it stays an empty string until the callback
     * in initData fills it.
     */
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone;
    }

    @Override
    protected void initView() {
        mTvPhone = (ShapeTextView) findViewById(R.id.tv_phone);
        mEdtNewPhone = (ShapeEditText) findViewById(R.id.edt_new_phone);
        mEdtCode = (ShapeEditText) findViewById(R.id.edt_code);
        mCvLoginCountdown = (CountdownView) findViewById(R.id.cv_login_countdown);
        mTvRevise = (ShapeTextView) findViewById(R.id.tv_revise);

        // Both views go through the single onClick below, which tells them apart by view id.
        setOnClickListener(mCvLoginCountdown,mTvRevise);
    }

    @Override
    protected void initData() {
        EasyHttp.post(this).api(new UserApi())
                .request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserApi.Bean> result) {
                        phone = result.getData().getPhone();
                        // Keeps the first three characters and everything from the eighth on, and
                        // so expects at least 7 characters; an 11-character number shows its first
                        // 3, four asterisks, then its last 4.
                        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7);
                        mTvPhone.setText(maskedPhone);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Both fields are trimmed, and an empty one stops the request with a toast; the new number
        // is checked before the code, so only the first missing value is reported.
        if (view.getId()==R.id.tv_revise){
            String edt_new_phone = mEdtNewPhone.getText().toString().trim();
            String edt_code = mEdtCode.getText().toString().trim();
            if ("".equals(edt_new_phone)){
                toast("请填写手机号");
                return;
            }
            if ("".equals(edt_code)){
                toast("请填写验证码");
                return;
            }

            EasyHttp.post(this).api(new NewPhoneApi()
                    .setPhone(edt_new_phone)
                    .setCode(edt_code)
            )
                    .request(new HttpCallback<HttpData<NewPhoneApi.Bean>>(this) {

                        @Override
                        public void onSucceed(HttpData<NewPhoneApi.Bean> result) {
                            toast("修改成功");
                            // Result code 2000 goes back to the screen that started this one for a
                            // result, just before the activity finishes.
                            setResult(2000);
                            finish();
                        }
                    });
        }

        // This is a separate if rather than an else, but a view has one id, so only one branch
        // runs per click.
        if (view.getId()==R.id.cv_login_countdown){
            String edt_new_phone = mEdtNewPhone.getText().toString().trim();
            if ("".equals(edt_new_phone)){
                toast("请填写手机号");
                return;
            }
            // Only the new-number field is needed here, and it is sent with code type 4; the
            // countdown starts only in onSucceed, so a failed send never starts it.
            EasyHttp.post(this).api(new GetCodeApi()
                    .setCodeType(4)
                    .setMobilePhoneNumber(edt_new_phone)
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

    }
}
