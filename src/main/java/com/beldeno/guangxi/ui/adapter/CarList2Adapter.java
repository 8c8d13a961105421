/*
 * Binds each section of a cart course to a row showing its name, class hours, price, an optional
 * delete icon and a selection toggle. Selection lives on the section bean itself: the select flag
 * is read from and written to the same section objects that CarListAdapter fills before handing
 * them in. User actions leave this adapter only as CarBean events on the default EventBus: one
 * carrying the section's ids for delete, and an empty one for a selection change.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.Event.CarBean;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.CarListNumberApi;
import com.beldeno.guangxi.http.glide.GlideApp;

import org.greenrobot.eventbus.EventBus;

public class CarList2Adapter extends AppAdapter<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> {

    public CarList2Adapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private  ShapeImageView mImgSelect;
        private  ShapeTextView mTvContent;
        private  ShapeTextView mTvTime;
        private  ShapeTextView mTvPrice;
        private  ShapeImageView mImgDetele;
        private  ShapeTextView mTvTostXj;
        private ViewHolder() {
            super(R.layout.item_car_list2);
            mImgSelect = findViewById(R.id.img_select);
            mTvContent = findViewById(R.id.tv_content);
            mTvTime = findViewById(R.id.tv_time);
            mTvPrice = findViewById(R.id.tv_price);
            mImgDetele = findViewById(R.id.img_detele);
            mTvTostXj = findViewById(R.id.tv_tost_xj);
        }

        @Override
        public void onBindView(int position) {
            CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection bean = getItem(position);
            mTvContent.setText(bean.getSectionName());
            // Class hours get a fixed text suffix and the price a currency-sign prefix, both by
            // string concatenation.
            mTvTime.setText(bean.getClassHour()+"学时");
            mTvPrice.setText("¥"+bean.getPrice());
            // The delete icon shows only when the section's isdetele flag is set; otherwise GONE
            // removes it from the layout.
            mImgDetele.setVisibility(bean.isIsdetele() ? View.VISIBLE : View.GONE);

            // Sections that are not on sale cannot be selected
            if(bean.getPutOnStatus() ==1){
                mImgSelect.setVisibility(View.VISIBLE);
                mTvTostXj.setVisibility(View.GONE);
            }else{
                mTvTostXj.setVisibility(View.VISIBLE);
                // Clearing the flag on the bean, not just hiding the toggle, makes an off-sale
                // section read as unselected even after the parent marked every section selected
                // for a whole-course pick.
                bean.setSelect(false);
                mImgSelect.setVisibility(View.GONE);
            }
            // The icon follows the flag as it stands after the sale check, so an off-sale row
            // loads the unselected image into its hidden toggle.
            if(bean.isSelect()){
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_yes)
                        .into(mImgSelect);
            }else{
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_no)
                        .into(mImgSelect);
            }
            mImgDetele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CarBean carBean = new CarBean();
                    carBean.setIsdetele(true);
                    // The delete event carries this row's course, chapter and section ids, each
                    // turned into a string by concatenation.
                    carBean.setCourseId(bean.getCourseId()+"");
                    carBean.setChapterId(bean.getChapterId()+"");
                    carBean.setSectionId(bean.getSectionId()+"");
                    EventBus.getDefault().post(carBean);
                }
            });

            mImgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips the bean's flag and swaps the icon in place without rebinding.
                    // The CarBean posted after it has no fields set here, which sets it apart from
                    // the delete event.
                    if(bean.isSelect()){
                        bean.setSelect(false);
                        GlideApp.with(getContext())
                                .load(R.mipmap.icon_select_no)
                                .into(mImgSelect);
                        CarBean carBean = new CarBean();
                        EventBus.getDefault().post(carBean);
                    }else{
                        bean.setSelect(true);
                        GlideApp.with(getContext())
                                .load(R.mipmap.icon_select_yes)
                                .into(mImgSelect);
                        CarBean carBean = new CarBean();
                        EventBus.getDefault().post(carBean);
                    }

                }
            });
        }
    }
}
