/*
 * Binds MyOrderApi.Bean payment records into item_order rows, one ViewHolder per row, filling each
 * from getItem(position) and replacing missing fields with placeholders so a partial record still
 * renders.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.MyOrderApi;

/**
 *   desc   : 支付记录
 */
public class MyAdapter extends AppAdapter<MyOrderApi.Bean> {

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{

        /**
         * Java runs these field initializers after super(R.layout.item_order) returns, so each
         * lookup searches the row built from that layout.
         */
        private ShapeTextView mTvOrderPriceType = findViewById(R.id.tv_order_price_type);
        private ShapeTextView mTvPrice = findViewById(R.id.tv_price);
        private ShapeTextView mTvPayType = findViewById(R.id.tv_pay_type);
        private ShapeTextView mTvOrderTime = findViewById(R.id.tv_order_time);
        private ShapeTextView mTvBilling = findViewById(R.id.tv_billing);
        private ShapeTextView mTvOrderNumber = findViewById(R.id.tv_order_number);



        private ViewHolder() {
            super(R.layout.item_order);
        }

        @Override
        public void onBindView(int position) {
            MyOrderApi.Bean itemData = getItem(position);
            mTvOrderNumber.setText("订单编号：" + itemData.getCode());
            // A status equal to 正常 hides the tag entirely; any other status is shown as the tag's
            // own text.
            if (itemData.getOrderStatus().equals("正常")){
                mTvOrderPriceType.setVisibility(View.GONE);
            }else {
                mTvOrderPriceType.setVisibility(View.VISIBLE);
                mTvOrderPriceType.setText(itemData.getOrderStatus());
            }
            // A null price prints as ¥0; otherwise the value is appended as is, e.g. 12.5 gives
            // ¥12.5.
            mTvPrice.setText("¥"+(itemData.getOrderPrice() == null ? "0" : itemData.getOrderPrice()));
            // Only the exact code WX maps to the WeChat label; every other non-null code gets the
            // Alipay label, and null shows --.
            if (itemData.getWayCode()!=null){
                mTvPayType.setText(itemData.getWayCode().equals("WX") ? "微信支付" : "支付宝支付");
            }else {
                mTvPayType.setText("--");
            }
            mTvOrderTime.setText(itemData.getPayTime());
            mTvBilling.setText(itemData.getInvoiceStatus() == null? "--" : itemData.getInvoiceStatus());
        }
    }
}
