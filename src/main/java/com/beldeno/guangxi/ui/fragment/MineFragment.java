/*
 * Builds the personal-centre tab of the home screen. initView binds the layout's rows and a
 * draggable floating button, and onClick sends each row to a screen, a dialog or a web page. Each
 * onResume posts a user request and writes the returned real name into the phone text view and
 * into nickName. The floating button posts a second request. Its userSig, together with a JSON
 * bean holding a timestamp uid and the cached nickName, is URL-encoded into a chat page opened in
 * BrowserActivity.
 */
package com.beldeno.guangxi.ui.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;
import com.beldeno.guangxi.app.TitleBarFragment;
import com.beldeno.guangxi.bean.KeFuBean;
import com.beldeno.guangxi.http.api.KuFuApi;
import com.beldeno.guangxi.http.api.UserApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.other.PermissionCallback;
import com.beldeno.guangxi.ui.activity.BrowserActivity;
import com.beldeno.guangxi.ui.activity.CarListActivity;
import com.beldeno.guangxi.ui.activity.HomeActivity;
import com.beldeno.guangxi.ui.activity.MeEvaListActivity;
import com.beldeno.guangxi.ui.activity.MyOrderActivity;
import com.beldeno.guangxi.ui.activity.PersonalActivity;
import com.beldeno.guangxi.ui.activity.PlanListActivity;
import com.beldeno.guangxi.ui.activity.StudyTimeActivity;
import com.beldeno.guangxi.ui.dialog.CommonUseDialog;
import com.beldeno.guangxi.ui.dialog.PhoneDialog;
import com.beldeno.guangxi.widget.DragFloatActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 我的
 */
public final class MineFragment extends TitleBarFragment<HomeActivity> {
    /**
     * Cached real name from the last successful user request, read later by getKefuId. Until that
     * request succeeds it keeps its initial value, and that value is what the chat bean carries.
     */
    private String nickName="";

    /**
     * Plain factory with no arguments or bundle; the fragment needs no setup before its views are
     * inflated.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }
    private DragFloatActionButton mCircleButton;

    private ShapeLinearLayout mLlPerisonView;
    private ShapeTextView mTvPhone;
    private ShapeImageView mImgSm;
    private ShapeLinearLayout mLlXscx;
    private ShapeLinearLayout mLlXszm;
    private ShapeLinearLayout mXsdj;
    private ShapeLinearLayout mLlXkqd;
    private ShapeLinearLayout mLlJjjj;
    private ShapeLinearLayout mLlWddd;
    private ShapeLinearLayout mLlWdpj;
    private ShapeImageView mImgKf;
    private ShapeLinearLayout mLlFwxy;
    private ShapeLinearLayout mLlYszc;
    private ShapeLinearLayout mLlKhrx;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }
    /**
     * Every view used later is looked up here, so onClick and the request callbacks rely on
     * initView having run first.
     */
    @Override
    protected void initView() {
        mCircleButton = (DragFloatActionButton) findViewById(R.id.circle_button);
        mLlPerisonView = (ShapeLinearLayout) findViewById(R.id.ll_perison_view);
        mTvPhone = (ShapeTextView) findViewById(R.id.tv_phone);
        mImgSm = (ShapeImageView) findViewById(R.id.img_sm);
        mLlXscx = (ShapeLinearLayout) findViewById(R.id.ll_xscx);
        mLlXszm = (ShapeLinearLayout) findViewById(R.id.ll_xszm);
        mXsdj = (ShapeLinearLayout) findViewById(R.id.xsdj);
        mLlXkqd = (ShapeLinearLayout) findViewById(R.id.ll_xkqd);
        mLlJjjj = (ShapeLinearLayout) findViewById(R.id.ll_jjjj);
        mLlWddd = (ShapeLinearLayout) findViewById(R.id.ll_wddd);
        mLlWdpj = (ShapeLinearLayout) findViewById(R.id.ll_wdpj);
        mImgKf = (ShapeImageView) findViewById(R.id.img_kf);
        mLlFwxy = (ShapeLinearLayout) findViewById(R.id.ll_fwxy);
        mLlYszc = (ShapeLinearLayout) findViewById(R.id.ll_yszc);
        mLlKhrx = (ShapeLinearLayout) findViewById(R.id.ll_khrx);
        // The floating button uses its own no-argument click interface rather than the fragment's
        // onClick, so it is absent from the setOnClickListener list below.
        mCircleButton.setOnClickListener(new DragFloatActionButton.OnClickListener() {
            @Override
            public void onClick() {
                getKefuId();
            }
        });
        // Registers this fragment as the listener for all twelve rows; onClick then tells them
        // apart by view id.
        setOnClickListener(mLlPerisonView,mLlXscx,mLlXszm,mXsdj,mLlXkqd,mLlJjjj,mLlWddd,mLlWdpj,
                mImgKf,mLlFwxy,mLlYszc,mLlKhrx);
    }

    @Override
    protected void initData() {

    }

    /**
     * Reloading on every resume refreshes the shown name each time the user returns from one of
     * the screens opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        EasyHttp.post(this)
                .api(new UserApi())
                .request(new HttpCallback<HttpData<UserApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UserApi.Bean> data) {
                        // The same value is stored for the chat bean and shown on screen. The text
                        // view named for a phone actually displays the real name.
                        nickName = data.getData().getRealName();
                        mTvPhone.setText(data.getData().getRealName());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Each branch below tests a distinct id, so at most one of them runs for a given click.
     */
    @SingleClick
    @Override
    public void onClick(View view) {

        // The dialer dialog is shown only after CALL_PHONE is requested through XXPermissions.
        if (view.getId()==R.id.ll_khrx){
            XXPermissions.with(getContext())
                    .permission(Manifest.permission.CALL_PHONE)
                    .request(new PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // The dialog opens only when every requested permission was granted; a
                            // partial grant does nothing.
                            if (all) {
                                List<String> mSelectList = new ArrayList<>();
                                mSelectList.add("综合服务咨询：4000000001");
                                mSelectList.add("政策相关咨询：0000-0000001");
                                new PhoneDialog.Builder(getContext())
                                        .setTitle("电话选择")
                                        .setList(mSelectList)
                                        // 设置监听器
                                        .setListener(new PhoneDialog.OnListener<String>() {

                                            @Override
                                            public void onCompleted(BaseDialog dialog, String data,int index) {
                                                   // Only the first list entry is matched by its exact
                                                   // text, so any other selection falls through to the
                                                   // second number. Editing an entry in mSelectList
                                                   // without updating this string would send the first
                                                   // choice to the second number.
                                                   if (data.equals("综合服务咨询：4000000001")){
                                                       // ACTION_DIAL opens the dialer with the number
                                                       // filled in; the user still places the call.
                                                       Intent  intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000001"));
                                                       getContext().startActivity(intent);
                                                   }else {
                                                       Intent  intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-0000001"));
                                                       getContext().startActivity(intent);
                                                   }

                                            }

                                            @Override
                                            public void onCancel(BaseDialog dialog) {

                                            }
                                        })
                                        .show();

                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            super.onDenied(permissions, never);
                            // Sends the user to the permission settings page for the denied
                            // permissions, so a later tap can succeed.
                            XXPermissions.startPermissionActivity(getContext(),permissions);
                        }
                    });


        }
        // Both agreement rows open fixed web pages inside BrowserActivity.
        if (view.getId()==R.id.ll_fwxy){
            BrowserActivity.start(getContext(), "https://h5.example/agreement/userService");
        }
        if (view.getId()==R.id.ll_yszc){
            BrowserActivity.start(getContext(), "https://h5.example/agreement/privacy");
        }

        if (view.getId()==R.id.ll_perison_view){
                startActivity(PersonalActivity.class);
        }
        if (view.getId()==R.id.ll_xscx){
            Intent intent=new Intent();
            // StudyTimeActivity is opened from two rows. The extra under the key "frormType"
            // ("hours" here, "prove" below) tells the two modes apart.
            intent.putExtra("frormType","hours");
            intent.setClass(getContext(),StudyTimeActivity.class);
            startActivity(intent);
        }
        if (view.getId()==R.id.ll_xszm){
            Intent intent=new Intent();
            intent.putExtra("frormType","prove");
            intent.setClass(getContext(),StudyTimeActivity.class);
            startActivity(intent);
        }
        // Study-hour registration is not done in the app. The dialog shows the desktop address and
        // offers to copy it.
        if (view.getId()==R.id.xsdj){
            new CommonUseDialog.Builder(getContext())
                    .setHint("为了便于您操作方便，请去电脑端登记学时电脑端网址：https://training.example:9092/")
                    .setLeftContent("复制网址")
                    .setRightContent("我知道了")
                    .setListener(new CommonUseDialog.OnListener() {
                        @Override
                        public void onCompleted(BaseDialog dialog) {
                            // onCompleted puts the same address shown in the hint onto the
                            // clipboard and confirms with a toast; onCancel only closes the
                            // dialog.
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText("https://training.example:9092/");
                            toast("复制成功");
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
        }
        if (view.getId()==R.id.ll_xkqd){
            startActivity(CarListActivity.class);
        }
        if (view.getId()==R.id.ll_jjjj){
            Intent intent=new Intent();
            intent.setClass(getContext(), PlanListActivity.class);
            // PlanListActivity receives the string "2" under "type", not an int.
            intent.putExtra("type","2");
            startActivity(intent);
        }
        if (view.getId()==R.id.ll_wddd){
            startActivity(MyOrderActivity.class);
        }
        if (view.getId()==R.id.ll_wdpj){
            startActivity(MeEvaListActivity.class);
        }

    }
    /**
     * Requests a signature for the chat page. The uid sent is the current time in milliseconds as
     * a string, so each tap uses a new identity.
     */
    private void getKefuId(){
        // Captured once so the request and the bean carry the same uid. For example, a timeMillis
        // of 123456 sends "123456" in both places.
        long timeMillis = System.currentTimeMillis();
        EasyHttp.post(this)
                .api(new KuFuApi().setUid(timeMillis+""))
                .request(new HttpCallback<HttpData<KuFuApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<KuFuApi.Bean> data) {
                        KeFuBean keFuBean=new KeFuBean();
                        keFuBean.setUid(timeMillis+"");
                        // Uses whatever getUserInfo last stored, so the chat sees the real name
                        // only if that request succeeded first.
                        keFuBean.setNickName(nickName);
                        keFuBean.setPeerSource("示例在线学堂");

                        // Gson serialises the bean's uid, nickName and peerSource into the JSON
                        // that becomes the clientData parameter.
                        String jsonStr = new Gson().toJson(keFuBean);
                        // The userSig returned by KuFuApi and the serialized bean are URL-encoded
                        // into the query string.
                        String url =  "https://tccc.qcloud.com/web/im/index.html#/chat?userSig="+Uri.encode(data.getData().getUserSig())+"&clientData="+Uri.encode(jsonStr)+"&webAppId=YOUR_WEB_APP_ID&hideHeader=true";
                        // Opens the chat page in the app's own browser screen rather than an
                        // external app.
                        BrowserActivity.start(getContext(), url);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * Returns the opposite of the parent's status-bar setting, so this tab differs from the
     * default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 与父类的沉浸式状态栏设置相反
        return !super.isStatusBarEnabled();
    }
}
