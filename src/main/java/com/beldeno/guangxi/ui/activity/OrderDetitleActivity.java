/*
 * Shows one order's details from values passed in the starting intent, lists its items from a
 * server request and offers an invoice action in a bottom bar. onResume runs the whole setup again
 * each time the screen comes to the front. It fetches the item list and maps the order status and
 * invoice status to a button label and a BillingType code. onClick reads only that code: '1' and
 * '4' open BillingActivity, the latter with orderType '4', and '2' downloads the invoice file.
 */
package com.beldeno.guangxi.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppActivity;
import com.beldeno.guangxi.http.api.OrderDetitleApi;
import com.beldeno.guangxi.http.httputil.HttpUtis;
import com.beldeno.guangxi.http.model.HttpListData;
import com.beldeno.guangxi.ui.adapter.OrderDeitleAdapter;

/**
 *  订单详情
 */
public class OrderDetitleActivity extends AppActivity {

    private ShapeTextView mTvOrderNumber;
    private ShapeTextView mTvOrderPriceType;
    private ShapeTextView mTvPrice;
    private ShapeTextView mTvPayType;
    private ShapeTextView mTvOrderTime;
    private ShapeTextView mTvBilling;
    private RecyclerView mRvList;

    //bottom
    private ShapeLinearLayout mLlBtmView;
    private ShapeTextView mTvMask;
    private ShapeTextView mTvGoBilling;

    /**
     * Filled asynchronously by getDetitle, so it is empty until the first request succeeds.
     */
    private OrderDeitleAdapter mAdapter;
    private String orderId="";//订单ID
    private String orderNumber="";//订单编号
    private String orderStatus="";//订单状态
    private String orderPrice="";//订单价格
    private String orderPayType="";//支付类型
    private String orderTime="";//下单时间
    private String orderBilling="";//发票状态
    private String examineExplain="";//失败原因
    private String invoiceUrls="";//电子发票
    /**
     * Action code set in onResume from the invoice status; an empty string means no action.
     */
    private String BillingType="";//发票状态
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detitle;
    }

    @Override
    protected void initView() {
        mTvOrderNumber = (ShapeTextView) findViewById(R.id.tv_order_number);
        mTvOrderPriceType = (ShapeTextView) findViewById(R.id.tv_order_price_type);
        mTvPrice = (ShapeTextView) findViewById(R.id.tv_price);
        mTvPayType = (ShapeTextView) findViewById(R.id.tv_pay_type);
        mTvOrderTime = (ShapeTextView) findViewById(R.id.tv_order_time);
        mTvBilling = (ShapeTextView) findViewById(R.id.tv_billing);
        mRvList = (RecyclerView) findViewById(R.id.rv_list);

        mLlBtmView = (ShapeLinearLayout) findViewById(R.id.ll_btm_view);
        mTvMask = (ShapeTextView) findViewById(R.id.tv_mask);
        mTvGoBilling = (ShapeTextView) findViewById(R.id.tv_go_billing);

        // The adapter is attached once here; later requests only replace its data.
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderDeitleAdapter(this);
        mRvList.setAdapter(mAdapter);
        setOnClickListener(mTvGoBilling);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_go_billing){
            // Dispatches on the code set in onResume rather than on the button text; '3' (under
            // review) has no branch, so tapping that label does nothing.
            if (BillingType.equals("1")){
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                intent.putExtra("billPrice", orderPrice);
                intent.setClass(this, BillingActivity.class);
                startActivity(intent);
            }else if (BillingType.equals("2")){
                // The invoiceUrls extra read in onResume is handed to HttpUtis.downLoad.
                HttpUtis.downLoad(this,this,invoiceUrls);
            }else if(BillingType.equals("4")){
                //重新开票
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                intent.putExtra("billPrice", orderPrice);
                intent.putExtra("orderType","4");
                intent.setClass(this, BillingActivity.class);
                startActivity(intent);
            }


        }
    }

    @Override
    protected void onResume() {
        // Doing the setup here rather than in initData makes it run again whenever the user comes
        // back, for example from BillingActivity, so the item list is fetched again.
        super.onResume();
        invoiceUrls = getString("invoiceUrls");
        orderId = getString("orderId");
        // The request is only started here; its result reaches the adapter later, after the rest
        // of onResume has already filled the text views.
        getDetitle(orderId);
         orderNumber = getString("orderNumber");
         orderStatus = getString("orderStatus");
         orderPrice = getString("orderPrice");
         orderPayType = getString("orderPayType");
         orderTime = getString("orderTime");
         orderBilling = getString("orderBilling");
         examineExplain = getString("examineExplain");

        mTvOrderNumber.setText("订单编号："+orderNumber);
        // Any status other than '正常' is shown as a label; the same comparison later decides
        // whether invoice actions are offered at all.
        if (orderStatus.equals("正常")){
            mTvOrderPriceType.setVisibility(View.GONE);
        }else {
            mTvOrderPriceType.setVisibility(View.VISIBLE);
            mTvOrderPriceType.setText(orderStatus);
        }
        // A null price shows as ¥0.
        mTvPrice.setText("¥"+ (orderPrice==null?"0":orderPrice));//订单价格


        if (orderPayType!=null){
            // Any non-null pay type other than 'WX' is labelled as Alipay; a null one shows '--'.
            mTvPayType.setText(orderPayType.equals("WX")?"微信支付":"支付宝支付");
        }else {
            mTvPayType.setText("--");
        }


        mTvOrderTime.setText(orderTime);//下单时间
        mTvBilling.setText(orderBilling==null?"":orderBilling);
        // Only an order whose status is '正常' gets invoice actions. The four known invoice statuses
        // map to codes 1 to 4; for example '审核失败' shows the failure reason in mTvMask and sets '4'
        // so the button re-opens billing. An unknown or null invoice status hides the whole bottom
        // bar.
        if (orderStatus.equals("正常")){
            if (orderBilling!=null){
                if (orderBilling.equals("未开票")){
                    mTvMask.setVisibility(View.GONE);
                    mTvGoBilling.setText("去开票");
                    BillingType="1";
                }else if (orderBilling.equals("已开票")){
                    mTvMask.setVisibility(View.GONE);
                    mTvGoBilling.setText("查看发票");
                    BillingType="2";
                }else if (orderBilling.equals("审核中")){
                    mTvMask.setVisibility(View.GONE);
                    mTvGoBilling.setText("审核中");
                    BillingType="3";
                }else if (orderBilling.equals("审核失败")){
                    mTvMask.setVisibility(View.VISIBLE);
                    mTvMask.setText("开票失败原因："+examineExplain);
                    mTvGoBilling.setText("重新开票");
                    BillingType="4";
                }else {
                    mLlBtmView.setVisibility(View.GONE);
                    BillingType="";
                }
            }else {
                mLlBtmView.setVisibility(View.GONE);
                BillingType="";
            }
        }else {
            // With the bar hidden the invoice button cannot be clicked, so BillingType is left as
            // it was on this path.
            mLlBtmView.setVisibility(View.GONE);

        }

    }

    //获取列表
    private void getDetitle(String orderId){
        // Posts the order id and, on success, replaces the adapter's rows with the returned items;
        // on failure the list keeps its earlier rows and the error goes to the callback's default
        // handling.
        EasyHttp.post(this).api(new OrderDetitleApi()
                .setId(orderId)
        )
                .request(new HttpCallback<HttpListData<OrderDetitleApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpListData<OrderDetitleApi.Bean> result) {
                        mAdapter.setData(result.getData().getItems());
                    }
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });




    }


}
