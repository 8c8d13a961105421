/*
 * Runs the registration screen: a long form whose text fields and picker rows are checked in order
 * on submit and then sent as one register request. Most picker rows open a dialog whose callback
 * writes the chosen label into a text view and a matching numeric code into a field. The register
 * request is built from these fields. The major picker is fed by a request made once in initData,
 * which fills four parallel lists. The verification code button sends a separate request. A caller
 * that opened the screen through start() gets the phone and password back once registration
 * succeeds.
 */
package com.beldeno.guangxi.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.PasswordEditText;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.Log;
import com.beldeno.guangxi.aop.SingleClick;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.bean.MingZuBean;
import com.beldeno.guangxi.http.api.FindMajorApi;
import com.beldeno.guangxi.http.api.GetCodeApi;
import com.beldeno.guangxi.http.api.RegisterApi;
import com.beldeno.guangxi.http.model.HttpData;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.dialog.PerfectInfoDialog;
import com.beldeno.guangxi.ui.dialog.TimeBtnDialog;
import com.beldeno.guangxi.utils.EdtUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *    desc   : 注册界面
 */
public final class RegisterActivity extends AppActivity {

    /** 手机号 */
    private static final String INTENT_KEY_PHONE = "phone";
    /** 密码 */
    private static final String INTENT_KEY_PASSWORD = "password";
    /**
     * Codes sent in the register request for ethnic group, card type, education and degree; the
     * dialog callbacks overwrite them, and the submit checks refuse a picker row that was never
     * chosen.
     */
    int nameFamily = 1;
    int cardType = 0;
    int xueliId = 1;
    int xueweiId = 1;
    /**
     * HTML so that Html.fromHtml in initView shows the agreement title in blue while the pledge
     * text keeps the view's own color.
     */
    private String agreementHtml = "本人承诺以上所填信息真实无误，如因个人填报信息失实，本人愿承担由此产生的一切后果和相关责任。并已阅读同意<font color='#0977F1'>《广西壮族自治区住房城乡建设行业专业技术人员继续教育学员协议》</font>";

    /**
     * Package-private labels that the education and degree dialog callbacks write into and the
     * submit step reads back.
     */
    ShapeTextView mTvXueli;
    ShapeTextView mTvXuewei;

    /**
     * Opens the form with the given phone and password as extras and routes the returned result to
     * the listener through BaseActivity's callback overload of startActivityForResult.
     */
    @Log
    public static void start(BaseActivity activity, String phone, String password, OnRegisterListener listener) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(INTENT_KEY_PHONE, phone);
        intent.putExtra(INTENT_KEY_PASSWORD, password);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            // With no listener or no returned Intent, nothing is reported, so onCancel only fires
            // when an Intent comes back with a code other than RESULT_OK.
            if (listener == null || data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                // These extras are the ones put on the result Intent in the register success
                // callback.
                listener.onSucceed(data.getStringExtra(INTENT_KEY_PHONE),
                        data.getStringExtra(INTENT_KEY_PASSWORD));
            } else {
                listener.onCancel();
            }
        });

    }

    public static boolean isEmail(String string) {
        String regEx1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

        Pattern p;
        Matcher m;

        // The pattern is compiled again on every call; matches() needs the whole string to fit,
        // not just a part of it.
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        if (m.matches())
            return true;
        else
            return false;
    }

    /**
     * Binds every form view, then renders the agreement HTML.
     */
    @Override
    protected void initView() {
        mEdtName = (ShapeEditText) findViewById(R.id.edt_name);
        mLlZhenjian = (ShapeLinearLayout) findViewById(R.id.ll_zhenjian);
        mTvZhenjian = (ShapeTextView) findViewById(R.id.tv_zhenjian);
        mEdtSfz = (ShapeEditText) findViewById(R.id.edt_sfz);
        mLlMingzu = (ShapeLinearLayout) findViewById(R.id.ll_mingzu);
        mTvMingzu = (ShapeTextView) findViewById(R.id.tv_mingzu);
        mEdtDanwei = (ShapeEditText) findViewById(R.id.edt_danwei);
        mEdtZhiwu = (ShapeEditText) findViewById(R.id.edt_zhiwu);
        mLlZhuanye = (ShapeLinearLayout) findViewById(R.id.ll_zhuanye);
        mTvZhuanye = (ShapeTextView) findViewById(R.id.tv_zhuanye);
        mEdtXuexiao = (ShapeEditText) findViewById(R.id.edt_xuexiao);
        mLlTime = (ShapeLinearLayout) findViewById(R.id.ll_time);
        mTvTime = (ShapeTextView) findViewById(R.id.tv_time);
        mLlXueli = (ShapeLinearLayout) findViewById(R.id.ll_xueli);
        mTvXueli = (ShapeTextView) findViewById(R.id.tv_xueli);
        mLlXuewei = (ShapeLinearLayout) findViewById(R.id.ll_xuewei);
        mTvXuewei = (ShapeTextView) findViewById(R.id.tv_xuewei);
        mEdtEml = (ShapeEditText) findViewById(R.id.edt_eml);
        mEdtPhone = (ShapeEditText) findViewById(R.id.edt_phone);
        mEdtYzm = (ShapeEditText) findViewById(R.id.edt_yzm);
        mEtPassword = (PasswordEditText) findViewById(R.id.et_password);
        mCkPhone = (AppCompatCheckBox) findViewById(R.id.ck_phone);
        mTvContent = (ShapeTextView) findViewById(R.id.tv_content);
        mTvConfirm = (ShapeTextView) findViewById(R.id.tv_confirm);
        mCvLoginCountdown = (CountdownView) findViewById(R.id.cv_login_countdown);

        mTvContent.setText(Html.fromHtml(agreementHtml));
        // Nine views share onClick, which tells them apart by id; the agreement checkbox is not
        // registered and is only read at submit.
        setOnClickListener(mTvContent, mCvLoginCountdown, mLlZhenjian, mLlMingzu, mLlTime, mLlXueli, mLlXuewei, mLlZhuanye, mTvConfirm);
    }

    @Override
    protected void initData() {
        // Starting the majors request here lets the picker lists fill before the user opens the
        // major row; if it fails they stay empty and the picker callback returns early.
        getZhuanye();//获取专业
    }


    /**
     * 获取专业
     */
    private void getZhuanye() {
        // Fills the parallel major lists from the server response; nothing clears them first, so
        // they rely on this being called once per screen.
        EasyHttp.post(this)
                .api(new FindMajorApi())
                .request(new HttpCallback<HttpListData<FindMajorApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<FindMajorApi.Bean> data) {
                        // For each major i, options1Items[i] holds its name and list1[i] the bean,
                        // while options2Items[i][j] and list2[i][j] hold the name and DTO of its
                        // type j; the picker callback relies on the indices lining up.
                        for (FindMajorApi.Bean bean : data.getData().getItems()) {
                            options1Items.add(bean.getName());
                            list1.add(bean);
                            List<String> options2List = new ArrayList<>();
                            List<FindMajorApi.Bean.TypesDTO> list3 = new ArrayList<>();
                            for (FindMajorApi.Bean.TypesDTO typesdto : bean.getTypes()) {
                                options2List.add(typesdto.getName());
                                list3.add(typesdto);
                            }
                            options2Items.add(options2List);
                            list2.add(list3);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure is left to the base callback's default handling; the lists
                        // simply stay empty.
                        super.onFail(e);
                    }
                });
    }

    /** 姓名 */
    private ShapeEditText mEdtName;
    /** 证件类型 */
    private ShapeLinearLayout mLlZhenjian;
    ShapeTextView mTvZhenjian;
    /** 证件号码 */
    private ShapeEditText mEdtSfz;
    /** 民族 */
    private ShapeLinearLayout mLlMingzu;
    ShapeTextView mTvMingzu;
    /** 所在单位 */
    private ShapeEditText mEdtDanwei;
    /** 职务 */
    private ShapeEditText mEdtZhiwu;
    /** 专业 */
    private ShapeLinearLayout mLlZhuanye;
    ShapeTextView mTvZhuanye;
    /** 毕业院校 */
    private ShapeEditText mEdtXuexiao;
    /** 毕业时间 */
    private ShapeLinearLayout mLlTime;
    private ShapeTextView mTvTime;
    /** 学历 */
    private ShapeLinearLayout mLlXueli;
    /** 学位 */
    private ShapeLinearLayout mLlXuewei;
    /** 邮箱 */
    private ShapeEditText mEdtEml;
    /** 手机号 */
    private ShapeEditText mEdtPhone;
    /** 验证码 */
    private ShapeEditText mEdtYzm;
    /** 密码 */
    private PasswordEditText mEtPassword;
    /** 同意学员协议 */
    private AppCompatCheckBox mCkPhone;
    /** 内容 */
    private ShapeTextView mTvContent;
    /** 确定 */
    private ShapeTextView mTvConfirm;
    /** 验证码计时器 */
    CountdownView mCvLoginCountdown;

    /**
     * Every branch tests the clicked id separately, and at most one matches a given view.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        // Hides the keyboard before any dialog or picker opens over the form.
        hideKeyboard(getCurrentFocus());
        if (view.getId() == R.id.tv_content) {//查看详情
            // Shows the agreement page in the in-app browser; the checkbox still has to be ticked
            // separately.
            BrowserActivity.start(getContext(), "https://portal.example/agreement/majorSkill");
        }
        //选择专业
        if (view.getId() == R.id.ll_zhuanye) {
            // The picker is rebuilt on each click from the current lists, so majors that arrived
            // after an earlier click are shown the next time.
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    // Nothing to pick before the majors load, or under a major with no types.
                    if (options1Items.isEmpty() || options2Items.get(options1).isEmpty()) {
                        return;
                    }
                    // For example, major index 0 with type index 1 shows "majorName/typeName" and
                    // stores list1[0]'s id in major and list2[0][1]'s id in majorType.
                    String tx = options1Items.get(options1)
                            + "/" + options2Items.get(options1).get(options2);
                    mTvZhuanye.setText(tx);
                    major = list1.get(options1).getId();
                    majorType = list2.get(options1).get(options2).getId();
                    // Every picker callback recolors its label once a value is chosen.
                    setTextColor(mTvZhuanye);
                }
            })
                    .setTitleText("请选择专业类型")
                    .setSubCalSize(14)
                    .setTitleSize(16)
                    .setSubmitColor(ContextCompat.getColor(getContext(), R.color.color_0977F1))
                    .setCancelColor(ContextCompat.getColor(getContext(), R.color.color_7F7F7F))
                    .build();
            pvOptions.setPicker(options1Items, options2Items);//二级选择器
            pvOptions.show();
        }
        //选择民族
        if (view.getId() == R.id.ll_mingzu) {
            List<String> meizhu = new ArrayList<>();
            // The ethnic group table is parsed again on each click; meizhu is filled in the same
            // order, so a dialog position is also an index into mingZuBeans.
            List<MingZuBean> mingZuBeans = new Gson().fromJson("[{\"code\":1,\"desc\":\"汉族\"},{\"code\":2,\"desc\":\"蒙古族\"},{\"code\":3,\"desc\":\"回族\"},{\"code\":4,\"desc\":\"藏族\"},{\"code\":5,\"desc\":\"维吾尔族\"},{\"code\":6,\"desc\":\"苗族\"},{\"code\":7,\"desc\":\"彝族\"},{\"code\":8,\"desc\":\"壮族\"},{\"code\":9,\"desc\":\"布依族\"},{\"code\":10,\"desc\":\"朝鲜族\"},{\"code\":11,\"desc\":\"满族\"},{\"code\":12,\"desc\":\"侗族\"},{\"code\":13,\"desc\":\"瑶族\"},{\"code\":14,\"desc\":\"白族\"},{\"code\":15,\"desc\":\"土家族\"},{\"code\":16,\"desc\":\"哈尼族\"},{\"code\":17,\"desc\":\"哈萨克族\"},{\"code\":18,\"desc\":\"傣族\"},{\"code\":19,\"desc\":\"黎族\"},{\"code\":20,\"desc\":\"傈僳族\"},{\"code\":21,\"desc\":\"佤族\"},{\"code\":22,\"desc\":\"畲族\"},{\"code\":23,\"desc\":\"高山族\"},{\"code\":24,\"desc\":\"拉祜族\"},{\"code\":25,\"desc\":\"水族\"},{\"code\":26,\"desc\":\"东乡族\"},{\"code\":27,\"desc\":\"纳西族\"},{\"code\":28,\"desc\":\"景颇族\"},{\"code\":29,\"desc\":\"柯尔克孜族\"},{\"code\":30,\"desc\":\"土族\"},{\"code\":31,\"desc\":\"达斡尔族\"},{\"code\":32,\"desc\":\"仫佬族\"},{\"code\":33,\"desc\":\"羌族\"},{\"code\":34,\"desc\":\"布朗族\"},{\"code\":35,\"desc\":\"撒拉族\"},{\"code\":36,\"desc\":\"毛南族\"},{\"code\":37,\"desc\":\"仡佬族\"},{\"code\":38,\"desc\":\"锡伯族\"},{\"code\":39,\"desc\":\"阿昌族\"},{\"code\":40,\"desc\":\"普米族\"},{\"code\":41,\"desc\":\"塔吉克族\"},{\"code\":42,\"desc\":\"怒族\"},{\"code\":43,\"desc\":\"乌孜别克族\"},{\"code\":44,\"desc\":\"俄罗斯族\"},{\"code\":45,\"desc\":\"鄂温克族\"},{\"code\":46,\"desc\":\"德昂族\"},{\"code\":47,\"desc\":\"保安族\"},{\"code\":48,\"desc\":\"裕固族\"},{\"code\":49,\"desc\":\"京族\"},{\"code\":50,\"desc\":\"塔塔尔族\"},{\"code\":51,\"desc\":\"独龙族\"},{\"code\":52,\"desc\":\"鄂伦春族\"},{\"code\":53,\"desc\":\"赫哲族\"},{\"code\":54,\"desc\":\"门巴族\"},{\"code\":55,\"desc\":\"珞巴族\"},{\"code\":56,\"desc\":\"基诺族\"},{\"code\":57,\"desc\":\"其他\"},{\"code\":58,\"desc\":\"外国血统中国籍人士\"}]", new TypeToken<List<MingZuBean>>() {
            }.getType());
            for (MingZuBean mingZuBean : mingZuBeans) {
                meizhu.add(mingZuBean.getDesc());
            }

            new PerfectInfoDialog.Builder(this)
                    .setTitle("请选择民族")
                    .setList(meizhu)
                    .setListener(new PerfectInfoDialog.OnListener<String>() {
                        @Override
                        public void onCompleted(BaseDialog dialog, String str, int position) {
                            // Stores the code of the chosen entry, for example the third row gives
                            // code 3.
                            nameFamily = mingZuBeans.get(position).getCode();
                            mTvMingzu.setText(str);
                            setTextColor(mTvMingzu);
                            nameFamily = mingZuBeans.get(position).getCode();

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();

        }
        //选择证件
        if (view.getId() == R.id.ll_zhenjian) {
            // Row order fixes the code: the first entry maps to 1 and any other to 2, and cardType
            // stays 0 until a choice is made.
            List<String> zhenjian = new ArrayList<>();
            zhenjian.add("身份证");
            zhenjian.add("港澳台居住证");
            new PerfectInfoDialog.Builder(this)
                    .setTitle("请选择证件类型")
                    .setList(zhenjian)
                    .setListener(new PerfectInfoDialog.OnListener<String>() {
                        @Override
                        public void onCompleted(BaseDialog dialog, String str, int position) {
                            mTvZhenjian.setText(str);
                            setTextColor(mTvZhenjian);
                            if (str.equals("身份证")) {
                                cardType = 1;
                            } else {
                                cardType = 2;
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }
        //选择毕业时间
        if (view.getId() == R.id.ll_time) {
            // The builder's two numbers bound the years the dialog offers.
            new TimeBtnDialog.Builder(this, 1949, 2042)
                    .setTitle("选择日期")
                    .setListener((dialog, year, month, day) -> {
                        // Months and days below ten get a leading zero, so month 3 and day 7 show
                        // as "03" and "07"; the label text is later sent as the graduation time
                        // exactly as shown.
                        String m = month + "";
                        String d = day + "";
                        if (month < 10) {
                            m = "0" + month;
                        }
                        if (day < 10) {
                            d = "0" + day;
                        }
                        mTvTime.setText(year + "-" + m + "-" + d);
                        setTextColor(mTvTime);
                    })
                    .show();

        }
        //学历
        if (view.getId() == R.id.ll_xueli) {
            // Labels are mapped to codes by text, not by position, in the callback below.
            List<String> xueli = new ArrayList<>();
            xueli.add("博士研究生");
            xueli.add("硕士研究生");
            xueli.add("本科");
            xueli.add("专科");
            xueli.add("其它");
            new PerfectInfoDialog.Builder(this)
                    .setTitle("请选择最高学历")
                    .setList(xueli)
                    .setListener(new PerfectInfoDialog.OnListener<String>() {
                        @Override
                        public void onCompleted(BaseDialog dialog, String str, int position) {
                            mTvXueli.setText(str);
                            setTextColor(mTvXueli);
                            // The codes are not in row order: 本科 gives 5 and 专科 gives 4, and any
                            // unmatched label, such as 其它, gives 8.
                            if ("博士研究生".equals(str)) {
                                xueliId = 7;
                            } else if ("硕士研究生".equals(str)) {
                                xueliId = 9;
                            } else if ("本科".equals(str)) {
                                xueliId = 5;
                            } else if ("专科".equals(str)) {
                                xueliId = 4;
                            } else {
                                xueliId = 8;
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();

        }
        //学位
        if (view.getId() == R.id.ll_xuewei) {
            // As with education, the degree codes come from comparing the label text.
            List<String> xuewei = new ArrayList<>();
            xuewei.add("名誉博士");
            xuewei.add("博士");
            xuewei.add("硕士");
            xuewei.add("学士");
            xuewei.add("无学位");
            new PerfectInfoDialog.Builder(this)
                    .setTitle("请选择学位")
                    .setList(xuewei)
                    .setListener(new PerfectInfoDialog.OnListener<String>() {
                        @Override
                        public void onCompleted(BaseDialog dialog, String str, int position) {
                            mTvXuewei.setText(str);
                            setTextColor(mTvXuewei);
                            // Codes run from 5 for 名誉博士 down to 1, so 学士 gives 2 and 无学位 falls
                            // through to 1.
                            if ("名誉博士".equals(str)) {
                                xueweiId = 5;
                            } else if ("博士".equals(str)) {
                                xueweiId = 4;
                            } else if ("硕士".equals(str)) {
                                xueweiId = 3;
                            } else if ("学士".equals(str)) {
                                xueweiId = 2;
                            } else {
                                xueweiId = 1;
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        }

        //发送验证码
        if (view.getId() == R.id.cv_login_countdown) {
            // Only an empty phone is refused before the request; its format is left to the server.
            String phone = mEdtPhone.getText().toString().trim();
            if ("".equals(phone)) {
                toast("请填写手机号");
                return;
            }
            // Requests a code of type 8 for this number; the countdown starts only after the
            // server accepts, so a failed request leaves the button ready to press again.
            EasyHttp.post(this)
                    .api(new GetCodeApi().setCodeType(8).setMobilePhoneNumber(phone))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            toast(R.string.common_code_send_hint);
                            mCvLoginCountdown.start();
                        }
                    });
        }

        //确定
        if (view.getId() == R.id.tv_confirm) {
            // Reads every field before checking any, trimming the text so that whitespace-only
            // input counts as empty.
            String name = mEdtName.getText().toString().trim();
            String zhenjian = mTvZhenjian.getText().toString().trim();
            String sfz = mEdtSfz.getText().toString().trim();
            String mingzu = mTvMingzu.getText().toString().trim();
            String danwei = mEdtDanwei.getText().toString().trim();
            String zhiwu = mEdtZhiwu.getText().toString().trim();
            String zhuanye = mTvZhuanye.getText().toString().trim();
            String xuexiao = mEdtXuexiao.getText().toString().trim();
            String time = mTvTime.getText().toString().trim();
            String xueli = mTvXueli.getText().toString().trim();
            String xuewei = mTvXuewei.getText().toString().trim();
            String eml = mEdtEml.getText().toString().trim();
            String phone = mEdtPhone.getText().toString().trim();
            String yanzhengma = mEdtYzm.getText().toString().trim();
            String password = mEtPassword.getText().toString().trim();
            // The agreement checkbox is checked first, then the fields in form order; the first
            // failure shows a toast and stops the submit.
            if (!mCkPhone.isChecked()) {
                toast("请勾选学员协议");
                return;
            }
            if ("".equals(name)) {
                toast("请填写姓名");
                return;
            }
            // Picker rows are compared with 请选择, the text they show until a dialog callback
            // replaces it, so this is how an unchosen picker is detected.
            if ("请选择".equals(zhenjian)) {
                toast("请选择证件类型");
                return;
            }
            if ("".equals(sfz)) {
                toast("请填写证件号码");
                return;
            }
            if ("请选择".equals(mingzu)) {
                toast("请选择民族");
                return;
            }
            if ("".equals(danwei)) {
                toast("请填写所在单位");
                return;
            }
            if ("".equals(zhiwu)) {
                toast("请填写职务");
                return;
            }
            if ("请选择".equals(zhuanye)) {
                toast("请选择专业类型");
                return;
            }
            if ("".equals(xuexiao)) {
                toast("请填写毕业院校");
                return;
            }
            if ("请选择".equals(time)) {
                toast("请选择毕业时间");
                return;
            }
            if ("请选择".equals(xueli)) {
                toast("请选择最高学历");
                return;
            }
            if ("请选择".equals(xuewei)) {
                toast("请选择学位");
                return;
            }
            if ("".equals(eml)) {
                toast("请填写邮箱");
                return;
            }
            // The format check runs only after the empty check, so isEmail never sees an empty
            // string.
            if (!isEmail(eml)) {
                toast("邮箱格式错误");
                return;
            }
            if ("".equals(phone)) {
                toast("请填写手机号");
                return;
            }
            if ("".equals(yanzhengma)) {
                toast("请填写验证码");
                return;
            }
            if ("".equals(password)) {
                toast("请填写密码");
                return;
            }
            // Length must be 8 to 20 after trimming, so "abc1234" (7 chars) is refused;
            // EdtUtils.isLetterDigit then has the last word, and all three checks give the same
            // message.
            if (password.length() < 8) {
                toast("密码由8-20个字符组成，必须同时包含字母、数字");
                return;
            }
            if (password.length() > 20) {
                toast("密码由8-20个字符组成，必须同时包含字母、数字");
                return;
            }
            if (!EdtUtils.isLetterDigit(password)) {
                toast("密码由8-20个字符组成，必须同时包含字母、数字");
                return;
            }

            // Numeric codes are sent as strings; major and majorType hold the ids from the last
            // picker choice, which the check above requires to exist.
            EasyHttp.post(this)
                    .api(new RegisterApi()
                            .setRealName(name)
                            .setCardType(cardType + "")
                            .setIdCard(sfz)
                            .setNameFamily(nameFamily + "")
                            .setCompanyName(danwei)
                            .setPosition(zhiwu)
                            .setMajor(major + "")
                            .setMajorType(majorType + "")
                            .setSchool(xuexiao)
                            .setGradTime(time)
                            .setEducation(xueliId + "")
                            .setDegree(xueweiId + "")
                            .setEmail(eml)
                            .setPhone(phone)
                            .setCode(yanzhengma)
                            .setPwd(password)
                            .setSurePwd(password)
                    )
                    .request(new HttpCallback<HttpData<RegisterApi.Bean>>(this) {
                        @Override
                        public void onSucceed(HttpData<RegisterApi.Bean> data) {
                            toast("注册成功");
                            // The screen closes after a successful registration, handing the
                            // phone and password back to a caller that used start().
                            setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_PHONE, phone).putExtra(INTENT_KEY_PASSWORD, password));
                            finish();

                        }
                    });


        }
    }

    /**
     * 设置提示字体颜色
     */
    final void setTextColor(ShapeTextView shapeTextView) {
        // Sets the chosen label to color_262626; every dialog and picker callback calls it right
        // after setting the text.
        shapeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
    }

    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Keeps the base status bar setup and adds a white navigation bar.
        return super.createStatusBarConfig()
                // 指定导航栏背景颜色
                .navigationBarColor(R.color.white)
                .keyboardEnable(true);//解决软键盘与底部输入框冲突问题
    }

    @Override
    protected int getLayoutId() {
        // Its ids must match the findViewById calls in initView.
        return R.layout.register_activity;
    }

    /**
     * 选择专业
     */
    private OptionsPickerView pvOptions;
    /**
     * Names shown in the two-level picker; each stays index-aligned with list1 and list2.
     */
    List<String> options1Items = new ArrayList<>();//一级
    List<List<String>> options2Items = new ArrayList<>();//二级

    //一级和二级的值
    int major;
    int majorType;
    List<FindMajorApi.Bean> list1 = new ArrayList<>();//一级
    List<List<FindMajorApi.Bean.TypesDTO>> list2 = new ArrayList<>();//二级


    /**
     * 注册监听
     */
    public interface OnRegisterListener {

        /**
         * 注册成功
         *
         * @param phone    手机号
         * @param password 密码
         */
        void onSucceed(String phone, String password);

        /**
         * 取消注册
         */
        default void onCancel() {}
    }
}
