/*
 * Renders StudyListApi.Bean.CoursesListDTO courses into item_study cards with name, rounded cover
 * image, an optional tv_take badge and the total class hours earned. The hours line is built by
 * summing the class hours of every entry in getFindCourseRespsList and passing an HTML snippet
 * through Html.fromHtml.
 */
package com.beldeno.guangxi.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.StudyListApi;
import com.beldeno.guangxi.http.glide.GlideApp;

import java.math.BigDecimal;

/**
 *   desc   : 学习继教
 */
public class StudyAdapter extends AppAdapter<StudyListApi.Bean.CoursesListDTO> {

    public StudyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{

        private ShapeTextView mTvName = findViewById(R.id.tv_name);
        private ShapeTextView mTvIntroduction = findViewById(R.id.tv_introduction);
        private ShapeTextView mTvTake =findViewById(R.id.tv_take);
        private ShapeImageView mImgBanner = findViewById(R.id.img_banner);


        private ViewHolder() {
            super(R.layout.item_study);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            StudyListApi.Bean.CoursesListDTO itemData = getItem(position);
            mTvName.setText(itemData.getCourseName());
            // Center crop runs before the dp_5 rounded corners, so the corners are cut on the
            // already cropped image.
            GlideApp.with(getContext())
                    .load(itemData.getCourseCover())
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5))))
                    .into(mImgBanner);
            // Only a put-on status of 1 hides the badge; any other value shows it.
            if (itemData.getPutOnStatus() == 1){
                mTvTake.setVisibility(View.GONE);
            }else {
                mTvTake.setVisibility(View.VISIBLE);
            }
            // Starts from zero, so an empty list reads 0; hours are parsed from strings and summed
            // exactly, e.g. 1.5 and 2.5 give 4.0, shown as 4 after stripTrailingZeros.
            BigDecimal sum = new BigDecimal(0);
            for (StudyListApi.Bean.CoursesListDTO.FindCourseRespsListDTO hour: itemData.getFindCourseRespsList()){
                sum = sum.add(new BigDecimal(hour.getClassHour()));
            }
            // The font tag colors only the number; Html.fromHtml turns the markup into styled
            // text.
            String content = "已获得<font color='#F0332A'>"+sum.stripTrailingZeros().toPlainString()+"</font>学时";
            mTvIntroduction.setText(Html.fromHtml(content));
        }
    }
}
