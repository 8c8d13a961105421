/*
 * Lists the items of one order as item_order_detele2 rows, each showing the section name and its
 * price prefixed with ¥; OrderDeitleAdapter creates one of these per bound order and supplies its
 * data.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.OrderDetitleApi;

public class OrderDeitleAdapter2 extends AppAdapter<OrderDetitleApi.Bean.OrderItemsListDTO> {

    public OrderDeitleAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private ShapeTextView mTvContent = findViewById(R.id.tv_content);
        private ShapeTextView mTvPrice = findViewById(R.id.tv_price);

        private ViewHolder() {
            super(R.layout.item_order_detele2);
        }

        @Override
        public void onBindView(int position) {
            OrderDetitleApi.Bean.OrderItemsListDTO itemData = getItem(position);
            mTvContent.setText(itemData.getSectionName());
            // The price is concatenated as returned, without formatting, so 12.5 shows as ¥12.5
            // rather than ¥12.50.
            mTvPrice.setText("¥"+itemData.getOrderPrice());
        }
    }
}
