/*
 * Lets the user query either study records or a proof by entering name, sfz and a yzm code that
 * goes with a server-issued image. initData sets the title from the frormType extra and calls
 * getCode, which stores the returned key and shows the image; tapping the image calls getCode
 * again. The submit button validates the three fields and sends them with the stored key through
 * getHour or getProve. These open StudyTimeListActivity or StudyProveActivity with the result.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.LoginCodeApi;
import com.beldeno.guangxi.http.api.ProveApi;
import com.beldeno.guangxi.http.api.StudyTimeApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;

import java.io.Serializable;

public class StudyTimeActivity extends AppActivity {

    private ShapeImageView mImgCode;
    private ShapeEditText mEdtYzm;
    private ShapeEditText mEdtSfz;
    private ShapeEditText mEdtName;
    private ShapeButton mBtnConfig;
    private TitleBar mBar;

    /**
     * Set by each successful getCode and sent with every query, so a query carries the key of the
     * latest image received; it stays at its initial value until the first image request succeeds.
     */
    private String key = "";
    /**
     * Read in initData; the exact value "hours" routes submit to getHour and any other value to
     * getProve.
     */
    private String frormType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_time;
    }

    @Override
    protected void initView() {
        mBar = (TitleBar) findViewById(R.id.bar);
        mEdtName = (ShapeEditText) findViewById(R.id.edt_name);
        mEdtSfz = (ShapeEditText) findViewById(R.id.edt_sfz);
        mEdtYzm = (ShapeEditText) findViewById(R.id.edt_yzm);
        mImgCode = (ShapeImageView) findViewById(R.id.img_code);
        mBtnConfig = (ShapeButton) findViewById(R.id.btn_config);

        setOnClickListener(mImgCode,mBtnConfig);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_code) {
            getCode();
        }

        // Fields are trimmed, so input of only spaces counts as empty. Checks run in the order
        // name, sfz, yzm and stop at the first blank one with a toast, so no request is sent.
        if (view.getId() == R.id.btn_config) {
            String name = mEdtName.getText().toString().trim();
            String sfz = mEdtSfz.getText().toString().trim();
            String yzm = mEdtYzm.getText().toString().trim();

            if ("".equals(name)){
                toast("请输入名字");
                return;
            }

            if ("".equals(sfz)){
                toast("请输入身份证号码");
                return;
            }

            if ("".equals(yzm)){
                toast("请输入验证码");
                return;
            }
            // Only "hours" selects getHour here, while the title in initData instead tests for
            // "prove", so the two choices are made independently.
            if ("hours".equals(frormType)) {
                getHour(name, sfz, yzm);
            }else{
                getProve(name, sfz, yzm);
            }
        }
    }

    private void getProve(String name, String sfz, String yzm) {
        EasyHttp.post(this)
                .api(new ProveApi()
                        .setCode(yzm)
                        .setKey(key)
                        .setIdCard(sfz)
                        .setName(name))
                .request(new HttpCallback<HttpData<ProveApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ProveApi.Bean> result) {
                        // A null data field is reported with a toast instead of opening the proof
                        // screen with nothing to show.
                        if (result.getData() == null) {
                            toast("没有查询到数据");
                            return;
                        }
                        Intent intent = new Intent();
                        // StudyProveActivity receives the whole result bean under the "data" key.
                        intent.putExtra("data", result.getData());
                        intent.setClass(StudyTimeActivity.this, StudyProveActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Defers to HttpCallback's default failure handling; no screen is opened.
                        super.onFail(e);
                    }
                });
    }

    private void getHour(String name, String sfz, String yzm) {
        EasyHttp.post(this)
                .api(new StudyTimeApi()
                        .setCode(yzm)
                        .setKey(key)
                        .setIdCard(sfz)
                        .setName(name))
                .request(new HttpCallback<HttpListData<StudyTimeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<StudyTimeApi.Bean> result) {
                        // Only a null items list is stopped here; an empty list still opens
                        // StudyTimeListActivity, which then shows no rows.
                        if(result.getData().getItems() == null){
                            toast("没有查询到数据");
                            return;
                        }
                        Intent intent = new Intent();
                        // The cast succeeds only if the runtime list class is Serializable;
                        // StudyTimeListActivity reads the list back under the same "list" key.
                        intent.putExtra("list", (Serializable) result.getData().getItems());
                        intent.setClass(StudyTimeActivity.this, StudyTimeListActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    protected void initData() {
        frormType = getString("frormType");

        if (frormType.equals("prove")){
            mBar.setTitle("查询证明");
        }else{
            mBar.setTitle("查询学时");
        }
        // Loads the first image and key as soon as the screen opens, so a query made after it
        // succeeds carries a server-issued key.
        getCode();
    }

    private void getCode() {
        EasyHttp.get(this)
                .api(new LoginCodeApi())
                .request(new HttpCallback<HttpData<LoginCodeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginCodeApi.Bean> result) {
                        // The key is replaced before Glide finishes loading the new image, so
                        // after a refresh a query already uses the new key even while the old
                        // image is still on screen.
                        key = result.getData().getKey();
                        // The captcha image arrives as base64-encoded PNG
                        GlideApp.with(getContext())
                                .load("data:image/png;base64," + result.getData().getBase())
                                .into(mImgCode);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
