/*
 * Collects invoice details for an order and submits them with BillingApi, closing the screen once
 * the request succeeds. initData reads the bill price, order id and order type by key; for order
 * type "4" getDetitle loads saved invoice data into bean. After that, the personal and company
 * tabs prefill the form from list entries 0 and 1. billTargetType is shared state set by the tabs
 * and by getDetitle, and it decides whether a tax number is required. initData and onClick both
 * rely on the views found in initView.
 */
package com.beldeno.guangxi.ui.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.BillingApi;
import com.beldeno.guangxi.http.api.BillingDetitleApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.http.model.HttpData;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class BillingActivity extends AppActivity {

    private ShapeTextView mTvPersonal;
    private ShapeTextView mTvFirm;
    private ShapeEditText mEdtLookUp;
    private ShapeLinearLayout mLlIdentifier;
    private ShapeEditText mEdtIdentifier;
    private ShapeTextView mTvPrice;
    private ShapeLinearLayout mLlNode;
    private ShapeImageView mImgType;
    private ShapeEditText mEdtRake;
    private ShapeEditText mEdtCompanyAddress;
    private ShapeEditText mEdtCompanyPhone;
    private ShapeEditText mEdtCompanyBack;
    private ShapeEditText mEdtBackNumber;
    private ShapeLinearLayout mLlDownView;
    private ShapeTextView mTvConfirm;
    /**
     * True means the next tap on mLlNode shows mLlDownView; false means the next tap hides it
     * again.
     */
    private boolean isSelect = true;
    /**
     * Invoice target sent with the request: "1" for the personal tab and "2" for the company tab,
     * starting as "1".
     */
    private String billTargetType = "1";
    private String addr = "";
    /**
     * billPrice and orderId are set only in initData and are sent unchanged, since no form field
     * edits them.
     */
    private String billPrice = "";
    private String depositBank = "";
    private String depositBankAccount = "";
    private String mobile = "";
    private String orderId = "";
    private String remark = "";
    private String taxCode = "";//税号
    private String title = "";
    /**
     * Only the value "4" triggers loading and prefilling saved invoice data.
     */
    private String orderType = "";
    /**
     * Saved invoice data from getDetitle; it stays null until that request succeeds, which is why
     * the tab handlers check it before prefilling.
     */
    private BillingDetitleApi.Bean bean;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭文件阅读器
        QbSdk.closeFileReader(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing;
    }

    @Override
    protected void initView() {
        //设置 QbSdk 的属性开关
        HashMap<String, Object> map = new HashMap<>();
        // Both TBS flags are put into one map and applied together before any view is looked up.
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        mTvPersonal = findViewById(R.id.tv_personal);
        mTvFirm = findViewById(R.id.tv_firm);
        mEdtLookUp = findViewById(R.id.edt_look_up);
        mLlIdentifier = findViewById(R.id.ll_identifier);
        mEdtIdentifier = findViewById(R.id.edt_identifier);
        mTvPrice = findViewById(R.id.tv_price);
        mLlNode = findViewById(R.id.ll_node);
        mImgType = findViewById(R.id.img_type);
        mEdtRake = findViewById(R.id.edt_rake);
        mEdtCompanyAddress = findViewById(R.id.edt_company_address);
        mEdtCompanyPhone = findViewById(R.id.edt_company_phone);
        mEdtCompanyBack = findViewById(R.id.edt_company_back);
        mEdtBackNumber = findViewById(R.id.edt_back_number);
        mLlDownView = findViewById(R.id.ll_down_view);
        mTvConfirm = findViewById(R.id.tv_confirm);
        // Only these four views get clicks, and onClick tells them apart by view id.
        setOnClickListener(mTvPersonal, mTvFirm, mLlNode, mTvConfirm);
    }

    @Override
    public void onClick(View view) {
        // An empty title always stops submission, while the tax number is checked only when
        // billTargetType is "2".
        if (view.getId() == R.id.tv_confirm) {
            if (mEdtLookUp.getText().toString().trim().equals("")) {
                toast("请输入发票抬头");
                return;
            }
            if (billTargetType.equals("2")) {
                if (mEdtIdentifier.getText().toString().trim().equals("")) {
                    toast("请输入纳税人识别号");
                    return;
                }
            }


            title = mEdtLookUp.getText().toString().trim();
            remark = mEdtRake.getText().toString().trim();
            addr = mEdtCompanyAddress.getText().toString().trim();
            mobile = mEdtCompanyPhone.getText().toString().trim();
            depositBank = mEdtCompanyBack.getText().toString().trim();
            depositBankAccount = mEdtBackNumber.getText().toString().trim();
            // taxCode is read even on the personal tab, where mLlIdentifier is hidden, so text
            // entered earlier on the company tab is still sent.
            taxCode = mEdtIdentifier.getText().toString().trim();

            // The request mixes trimmed form text with billPrice and orderId from initData.
            EasyHttp.post(this)
                    .api(new BillingApi()
                            .setAddr(addr)
                            .setBillPrice(billPrice)
                            .setBillTargetType(billTargetType)
                            .setDepositBank(depositBank)
                            .setMobile(mobile)
                            .setOrderId(orderId)
                            .setRemark(remark)
                            .setTaxCode(taxCode)
                            .setTitle(title)
                            .setDepositBankAccount(depositBankAccount)
                    ).request(new HttpCallback<HttpData<BillingApi.Bean>>(this) {

                @Override
                public void onSucceed(HttpData<BillingApi.Bean> data) {
                    toast("开票已申请");
                    finish();
                }

                // Failures go to the base HttpCallback handling and the activity stays open.
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                }
            });
        }

        // Personal tab: sets target "1", hides the tax number row and gives this button the
        // color_4181FE fill with white text, while the company button gets the color_F5F5F5 fill
        // with color_262626 text.
        if (view.getId() == R.id.tv_personal) {
            billTargetType = "1";
            mLlIdentifier.setVisibility(View.GONE);
            mTvPersonal.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getContext(), R.color.color_4181FE)).intoBackground();
            mTvPersonal.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.white)).intoTextColor();

            mTvFirm.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getContext(), R.color.color_F5F5F5)).intoBackground();
            mTvFirm.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626)).intoTextColor();

            // 抬头数据可能尚未加载成功
            if ("4".equals(orderType) && bean != null) {
                // Only the title is restored from entry 0; the other fields keep whatever they
                // already hold.
                mEdtLookUp.setText(bean.getInvoiceDataRespList().get(0).getTitle());
            }
        }

        if (view.getId() == R.id.tv_firm) {
            billTargetType = "2";
            mLlIdentifier.setVisibility(View.VISIBLE);
            mTvFirm.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getContext(), R.color.color_4181FE)).intoBackground();
            mTvFirm.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.white)).intoTextColor();

            mTvPersonal.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getContext(), R.color.color_F5F5F5)).intoBackground();
            mTvPersonal.getTextColorBuilder().setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626)).intoTextColor();
            // This prefill reads entry 1, so the saved list needs at least two entries, or get(1)
            // throws IndexOutOfBoundsException.
            if ("4".equals(orderType) && bean != null) {
                mEdtLookUp.setText(bean.getInvoiceDataRespList().get(1).getTitle());
                mEdtIdentifier.setText(bean.getInvoiceDataRespList().get(1).getTaxCode());
                mEdtRake.setText(bean.getInvoiceDataRespList().get(1).getRemark());
                mEdtCompanyAddress.setText(bean.getInvoiceDataRespList().get(1).getAddr());
                mEdtCompanyPhone.setText(bean.getInvoiceDataRespList().get(1).getMobile());
                mEdtCompanyBack.setText(bean.getInvoiceDataRespList().get(1).getDepositBank());
                mEdtBackNumber.setText(bean.getInvoiceDataRespList().get(1).getDepositBankAccount());
            }
        }

        // Toggles the details section and its arrow icon: with isSelect true, a tap shows
        // mLlDownView, loads icon_down and sets isSelect to false, and the next tap reverses all
        // three.
        if (view.getId() == R.id.ll_node) {
            if (isSelect) {
                mLlDownView.setVisibility(View.VISIBLE);
                isSelect = false;
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_down)
                        .into(mImgType);
            } else {
                mLlDownView.setVisibility(View.GONE);
                isSelect = true;
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_chapter_up)
                        .into(mImgType);
            }
        }

    }


    @Override
    protected void initData() {

        // Values are fetched by key with getString, and the price is shown with a 元 suffix, so
        // "12.5" is displayed as "12.5元".
        billPrice = getString("billPrice");
        orderId = getString("orderId");
        orderType = getString("orderType");
        mTvPrice.setText(billPrice + "元");

        // Other order types skip the saved-data request, so bean stays null and the tabs never
        // prefill.
        if ("4".equals(orderType)) {
            getDetitle();
        }

    }

    /**
     * Fetches saved invoice data; on success it stores it in bean for the tab handlers, fills the
     * title from entry 0 and sets billTargetType back to "1" to match that personal entry.
     */
    private void getDetitle() {

        EasyHttp.get(this)
                .api(new BillingDetitleApi())
                .request(new HttpCallback<HttpData<BillingDetitleApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<BillingDetitleApi.Bean> data) {
                        // bean must be set here, because the tab handlers check it before they
                        // read from the saved list.
                        bean = data.getData();
                        mEdtLookUp.setText(data.getData().getInvoiceDataRespList().get(0).getTitle());
                        billTargetType = "1";
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
