/*
 * Shows a list of course evaluations, binding each item's avatar, star rating, nickname, creation
 * time and text into one item_eva_list row.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.EvaListApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.willy.ratingbar.BaseRatingBar;

import java.math.BigDecimal;

public class EvaListAdapter extends AppAdapter<EvaListApi.Bean.EvaluateDataRespListDTO> {

    public EvaListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private ShapeImageView mImgTilte;
        private ShapeTextView mTvName;
        private ShapeTextView mTvTime;
        private ShapeTextView mTvContent;
        private BaseRatingBar mBaseratingbarMain;

        private ViewHolder() {
            super(R.layout.item_eva_list);
            mImgTilte = findViewById(R.id.img_tilte);
            mTvName = findViewById(R.id.tv_name);
            mTvTime = findViewById(R.id.tv_time);
            mTvContent = findViewById(R.id.tv_content);
            mBaseratingbarMain = findViewById(R.id.baseratingbar_main);
        }

        @Override
        public void onBindView(int position) {
            EvaListApi.Bean.EvaluateDataRespListDTO bean = getItem(position);

            // The avatar is first centre-cropped to fill the view, then cut to a circle, since
            // MultiTransformation applies the two crops in order.
            GlideApp.with(getContext()).asBitmap().load(bean.getUserPicUrl())
                    .transform(new MultiTransformation(
                            new CenterCrop(), new CircleCrop()))
                    .into(mImgTilte);
            // The course star value goes through BigDecimal to a float for the rating bar, so a
            // value such as 4.5 becomes 4.5f.
            BigDecimal bigDecimal = new BigDecimal(bean.getCourseStar());
            mBaseratingbarMain.setRating(bigDecimal.floatValue());
            mTvName.setText(bean.getNickName());
            mTvTime.setText(bean.getCreateTime());
            // Html.fromHtml renders any markup in the evaluation text instead of showing the tags
            // literally.
            mTvContent.setText(Html.fromHtml(bean.getEvaluationContent()));
        }
    }

}
