/*
 * Lists the user's course evaluations: each row shows the reviewer's head picture, name, creation
 * time, the course it came from, the evaluation text and a star rating.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.c.gaoyuan.star_view_lib.StarView;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.EvaListDataApi;
import com.beldeno.guangxi.http.glide.GlideApp;

public class MeEvaListDataAdapter extends AppAdapter<EvaListDataApi.Bean> {
    public MeEvaListDataAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private StarView mStartView;
        private ShapeTextView mTvName;
        private ShapeTextView mTvTime;
        private ShapeTextView mTvTitle;
        private ShapeTextView mTvContent;
        private ShapeTextView mTvBj;
        private ShapeTextView mTvDelete;
        private ShapeImageView mImgEvaHeade;

        private ViewHolder() {
            // Views are looked up once per holder and reused across binds; the layout
            // item_eva_list_data must contain every id used here.
            super(R.layout.item_eva_list_data);

            mTvTitle = findViewById(R.id.tv_title);
            mTvName = findViewById(R.id.tv_name);
            mTvTime = findViewById(R.id.tv_time);
            mStartView = findViewById(R.id.start_view);
            mTvContent = findViewById(R.id.tv_content);
            mTvBj = findViewById(R.id.tv_bj);
            mTvDelete = findViewById(R.id.tv_delete);
            mImgEvaHeade = findViewById(R.id.img_eva_heade);
        }

        @Override
        public void onBindView(int position) {
            EvaListDataApi.Bean bean = getItem(position);
            // The head picture is loaded asynchronously through Glide, so a recycled row can
            // briefly show its previous picture.
            GlideApp.with(getContext()).load(bean.getHeadPic()).into(mImgEvaHeade);
            // The course name is prefixed with "来自课程:", meaning it came from that course.
            mTvTitle.setText("来自课程:"+bean.getCourseName());
            mTvName.setText(bean.getRealName());
            mTvTime.setText(bean.getCreateTime());
            mTvContent.setText(bean.getContent());

            mStartView.setStarCount(5); // 设置星级数量
            // The cast drops any fraction, so a rating of 4.5 checks 4 stars, drawn out of the
            // fixed total of 5.
            mStartView.setCheckStarCount((int) bean.getCourseStar());

            mStartView.setCheckStarDrawable(R.mipmap.icon_star); //设置选中后的星星图片
            mStartView.setStarDrawable(R.mipmap.icon_no_star);   //设置没有选中的星星图片
            mStartView.setStarHorizontalSpace(4); // 设置每颗星星之间的间隔
            mStartView.setStarWidth(30);        // 设置每个星星的宽度
            mStartView.setStarHeight(30);
            // The star view is fully reconfigured on each bind, and the redraw is called last so
            // it uses all the settings above.
            mStartView.refreshView();
        }
    }
}
