/*
 * Builds one rating form per course in a plan list. Each row shows the course name and cover, two
 * five-star pickers and a text box. Everything the user enters is written back into that row's
 * CoursesListDTO as content, course star and teacher star. The adapter's item list therefore holds
 * the answers for whatever reads it later.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.c.gaoyuan.star_view_lib.StarView;
import com.c.gaoyuan.star_view_lib.StoreItemOnClickListener;
import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.PlanListApi;
import com.beldeno.guangxi.http.glide.GlideApp;

public class EvaluationAdapter extends AppAdapter<PlanListApi.Bean.CoursesListDTO> {

    public EvaluationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder {
        private ShapeImageView mImgTilte;
        private ShapeTextView mTvName;
        private StarView mStartView1;
        private StarView mStartView2;
        private ShapeEditText mEdtContent;
        private ShapeTextView mTvNumber;

        private ViewHolder() {
            super(R.layout.item_eva);
            // Holders are kept out of recycling, so each row's edit text and star views stay tied
            // to the bean whose listeners were attached to them.
            setIsRecyclable(false);
            mImgTilte = findViewById(R.id.img_tilte);
            mTvName = findViewById(R.id.tv_name);
            mStartView1 = findViewById(R.id.start_view1);
            mStartView2 = findViewById(R.id.start_view2);
            mEdtContent = findViewById(R.id.edt_content);
            mTvNumber=findViewById(R.id.tv_number);

        }

        @Override
        public void onBindView(int position) {
            PlanListApi.Bean.CoursesListDTO bean = getItem(position);
            mTvName.setText(bean.getCourseName());
            // The cover is centre-cropped, then its corners are rounded by the dp_5 dimension
            // converted to pixels.
            GlideApp.with(getContext()).load(bean.getCourseCover())
                    .transform(new MultiTransformation(new CenterCrop(),new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5))))
                    .into(mImgTilte);
            // Configures the course-star picker with five stars of 48 by 48 and a spacing of 6.
            // refreshView then applies these settings.
            mStartView1.setStarCount(5);
            mStartView1.setCheckStarDrawable(R.mipmap.icon_star);
            mStartView1.setStarDrawable(R.mipmap.icon_no_star);
            mStartView1.setStarHorizontalSpace(6);
            mStartView1.setStarWidth(48);
            mStartView1.setStarHeight(48);
            mStartView1.refreshView();
            mEdtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int num = mEdtContent.getText().toString().trim().length();
                    mTvNumber.setText(num+"/"+"100");
                    bean.setContent(mEdtContent.getText().toString().trim());

                }
            });

            mStartView1.setStoreItemOnClickListener(new StoreItemOnClickListener() {
                @Override
                public void onClick(int index) {
                    // index is zero-based, so the view shows and the bean stores index + 1.
                    // Tapping the first star stores 1 and the fifth stores 5.
                    mStartView1.setCheckStarCount(index + 1);
                    bean.setCourseStar(index + 1);
                }
            });

            // The teacher-star picker is set up the same way as the course-star picker.
            mStartView2.setStarCount(5);
            mStartView2.setCheckStarDrawable(R.mipmap.icon_star);
            mStartView2.setStarDrawable(R.mipmap.icon_no_star);
            mStartView2.setStarHorizontalSpace(6);
            mStartView2.setStarWidth(48);
            mStartView2.setStarHeight(48);
            mStartView2.refreshView();
            mStartView2.setStoreItemOnClickListener(new StoreItemOnClickListener() {
                @Override
                public void onClick(int index) {
                    mStartView2.setCheckStarCount(index + 1);
                    bean.setTeacherStar(index + 1);
                }
            });
        }
    }
}
