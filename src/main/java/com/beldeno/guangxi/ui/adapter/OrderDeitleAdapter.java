/*
 * Shows each OrderDetitleApi.Bean order as an item_order_detele1 card with cover, course name and
 * price, plus a nested vertical list of its order items. On each bind the holder builds a new
 * OrderDeitleAdapter2, attaches it to rv_festival with a LinearLayoutManager and feeds it
 * getOrderItemsList, so the inner rows come from that adapter.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.OrderDetitleApi;
import com.beldeno.guangxi.http.glide.GlideApp;

import java.math.BigDecimal;

public class OrderDeitleAdapter extends AppAdapter<OrderDetitleApi.Bean> {

    public OrderDeitleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{
        private ShapeTextView mTvTost = findViewById(R.id.tv_tost);
        private ShapeImageView mImgBanner = findViewById(R.id.img_banner);
        private ShapeTextView mTvContent = findViewById(R.id.tv_content);
        private RecyclerView mRvFestival = findViewById(R.id.rv_festival);
        private ShapeTextView mTvPrice = findViewById(R.id.tv_price);

        /**
         * Replaced on every bind, so it holds only the inner adapter of the order last bound to
         * this holder.
         */
        private  OrderDeitleAdapter2 madapter;

        private ViewHolder() {
            super(R.layout.item_order_detele1);
        }

        @Override
        public void onBindView(int position) {
            OrderDetitleApi.Bean itemData = getItem(position);
            // Matches the price text rather than its numeric value: only the string 0.0 hides the
            // tip.
            if (itemData.getOrderPrice().equals("0.0")){
                mTvTost.setVisibility(View.GONE);
            } else {
                mTvTost.setVisibility(View.VISIBLE);
            }
            // Loads the cover with a center crop first, then rounded corners whose radius is the
            // dp_5 dimension cast to whole pixels.
            GlideApp.with(getContext())
                    .load(itemData.getCourseCover())
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5))))
                    .into(mImgBanner);
            mTvContent.setText(itemData.getCourseName());
            // setScale(2) pads the price to two decimals, e.g. 5.5 becomes ¥5.50 and 30 becomes
            // ¥30.00.
            mTvPrice.setText("¥"+new BigDecimal(itemData.getOrderPrice()).setScale(2));
            mRvFestival.setLayoutManager(new LinearLayoutManager(getContext()));
            madapter = new OrderDeitleAdapter2(getContext());
            mRvFestival.setAdapter(madapter);
            madapter.setData(itemData.getOrderItemsList());

        }
    }
}
