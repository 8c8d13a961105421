/*
 * Binds course list entries to rows showing a rounded cover, the course title, a free-course
 * label, a line combining the course's source and total class hours, and a five-star rating. Each
 * bind sets every one of these views from the bean again, so a row the RecyclerView reuses carries
 * nothing over from its previous course.
 */
package com.beldeno.guangxi.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.c.gaoyuan.star_view_lib.StarView;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.CourseListApi;
import com.beldeno.guangxi.http.glide.GlideApp;

public class CourseAdapter extends AppAdapter<CourseListApi.Bean> {

    public CourseAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private ShapeImageView mImgTilte;
        private ShapeTextView mTvTitle;
        private ShapeTextView mTvTime;
        private ShapeTextView mTvType;
        private StarView mStartView;

        private ViewHolder() {
            super(R.layout.item_course);
            mImgTilte = findViewById(R.id.img_tilte);
            mTvTitle = findViewById(R.id.tv_title);
            mTvTime = findViewById(R.id.tv_time);
            mTvType = findViewById(R.id.tv_type);
            mStartView = findViewById(R.id.start_view);
        }
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            CourseListApi.Bean bean = getItem(position);
            GlideApp.with(getContext())
                    .load(bean.getCourseCover())
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5))))
                    .into(mImgTilte);

            // The type label appears only when isFreeStatus equals 1.
            mTvType.setVisibility(bean.getIsFreeStatus()==1?View.VISIBLE:View.GONE);
            mTvTitle.setText(bean.getCourseName());
            String content = "";
            // Shorten long source names
            if(bean.getCourseOwnship().length()>4){
                // Names longer than four characters keep their first three plus an ellipsis, so
                // ABCDEF becomes ABC...; a name of exactly four characters stays whole.
                content  = bean.getCourseOwnship().substring(0,3)+"...";
            }else{
                content = bean.getCourseOwnship();
            }
            // The line joins the source label, the possibly shortened source name, a separator,
            // and the class-hour count.
            mTvTime.setText("来源："+content+" | "+"共"+bean.getCourseHour()+"学时");

            mStartView.setStarCount(5);
            // The rating is truncated to an int, so 3.7 fills three of the five stars.
            mStartView.setCheckStarCount((int)bean.getCourseStar());
            mStartView.setCheckStarDrawable(R.mipmap.icon_star);
            mStartView.setStarDrawable(R.mipmap.icon_no_star);
            mStartView.setStarHorizontalSpace(6);
            mStartView.setStarWidth(38);
            mStartView.setStarHeight(38);
            // Called after all the setters above so that the redraw uses them.
            mStartView.refreshView();
        }
    }
}
