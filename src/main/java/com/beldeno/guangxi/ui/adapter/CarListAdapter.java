/*
 * Binds each course in the cart to a row with a cover image, the course name, the summed price of
 * its selected on-sale sections, a delete icon and a whole-course toggle, and nests a
 * CarList2Adapter list for the sections. Each bind builds a fresh child adapter and feeds it this
 * course's section objects, so course-level and section-level selection act on the same select
 * flags. The whole-course toggle rewrites every section's flag and reloads the child list. Deletes
 * and selection changes leave as CarBean events on the default EventBus.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.Event.CarBean;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.CarListNumberApi;
import com.beldeno.guangxi.http.glide.GlideApp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarListAdapter extends AppAdapter<CarListNumberApi.Bean.CourseDataRespListDTO> {

    public CarListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CarListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarListAdapter.ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private ShapeImageView mImgBanner;
        private ShapeImageView mImgSelect;
        private ShapeTextView mTvContent;
        private ShapeImageView mImgDetele;
        private RecyclerView mRvFestival;
        private ShapeTextView mTvPrice;
        private CarList2Adapter madapter;

        private ViewHolder() {
            super(R.layout.item_car_list);
            mImgSelect = findViewById(R.id.img_select);
            mImgBanner = findViewById(R.id.img_banner);
            mTvContent = findViewById(R.id.tv_content);
            mImgDetele = findViewById(R.id.img_detele);
            mRvFestival = findViewById(R.id.rv_festival);
            mTvPrice = findViewById(R.id.tv_price);
        }

        @Override
        public void onBindView(int position) {
            // Marks the holder non-recyclable, so RecyclerView does not reuse this row's views for
            // another position while its nested list is built per bind.
            setIsRecyclable(false);
            CarListNumberApi.Bean.CourseDataRespListDTO bean = getItem(position);
            mTvContent.setText(bean.getCourseName());

            // A new child adapter on every bind replaces the one this holder held, so the nested
            // list only ever shows this course's sections.
            madapter = new CarList2Adapter(getContext());
            mRvFestival.setAdapter(madapter);

            // Sum the prices of the selected sections that are on sale
            BigDecimal totalPrices = new BigDecimal(0);
            // Set when at least one section is on sale; if none is, including an empty section
            // list, the course toggle is hidden and the price reads ¥0.
            boolean isPut = false;
            for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section : bean.getSectionList()) {
                if(section.getPutOnStatus() == 1){
                    if (section.isSelect()) {
                        // Example: sections priced 10 and 20.5, both on sale and selected, give
                        // ¥30.5; an unselected or off-sale section adds nothing.
                        totalPrices  = totalPrices.add(new BigDecimal(section.getPrice()));
                    }
                    isPut=true;
                }
            }
            if(!isPut){
                mImgSelect.setVisibility(View.GONE);
            }
            // The total uses the section flags as they stood before the course flag below rewrites
            // them.
            mTvPrice.setText("¥"+totalPrices);
            mImgDetele.setVisibility(bean.isIsdetele() ? View.VISIBLE : View.GONE);
            // A selected course marks every section selected, off-sale ones included;
            // CarList2Adapter's bind then clears the flag on the off-sale sections it shows.
            if (bean.isHoursSelect()) {
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_yes)
                        .into(mImgSelect);
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSections = new ArrayList<>();
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section : bean.getSectionList()) {
                    section.setSelect(true);
                    courseSections.add(section);
                }
                // This branch passes the course's own section list, and the other branch a new
                // list of the same section objects, so the child sees the same beans either way.
                madapter.setData(bean.getSectionList());
            } else {
                List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSections = new ArrayList<>();
                GlideApp.with(getContext())
                        .load(R.mipmap.icon_select_no)
                        .into(mImgSelect);
                for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section : bean.getSectionList()) {
                    courseSections.add(section);
                }
                madapter.setData(courseSections);
            }

            // The cover is center-cropped first, then its corners are rounded by the dp_5
            // dimension truncated to whole pixels.
            GlideApp.with(getContext())
                    .load(bean.getCourseCover())
                    .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.dp_5))))
                    .into(mImgBanner);

            mImgDetele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CarBean carBean = new CarBean();
                    carBean.setIsdetele(true);
                    carBean.setCourseId(bean.getCourseId() + "");
                    // A course-level delete fills only the course id and leaves the chapter and
                    // section ids empty, unlike the section-level delete in CarList2Adapter.
                    carBean.setChapterId("");
                    carBean.setSectionId("");
                    EventBus.getDefault().post(carBean);
                }
            });

            mImgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle flips the course flag, copies the new value onto every section
                    // and reloads the child list, then posts an empty CarBean to announce the
                    // change.
                    if (bean.isHoursSelect()) {
                        GlideApp.with(getContext())
                                .load(R.mipmap.icon_select_no)
                                .into(mImgSelect);
                        bean.setHoursSelect(false);
                        List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSections = new ArrayList<>();
                        courseSections.clear();
                        for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section : bean.getSectionList()) {
                            section.setSelect(false);
                            courseSections.add(section);
                        }
                        // The price text is not recomputed in this handler; it changes on the next
                        // bind of this row.
                        madapter.setData(bean.getSectionList());
                        CarBean carBean = new CarBean();
                        EventBus.getDefault().post(carBean);
                    } else {
                        GlideApp.with(getContext())
                                .load(R.mipmap.icon_select_yes)
                                .into(mImgSelect);
                        bean.setHoursSelect(true);
                        List<CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection> courseSections = new ArrayList<>();
                        courseSections.clear();
                        for (CarListNumberApi.Bean.CourseDataRespListDTO.CourseSection section : bean.getSectionList()) {
                            section.setSelect(true);
                            courseSections.add(section);
                        }
                        madapter.setData(bean.getSectionList());
                        CarBean carBean = new CarBean();
                        EventBus.getDefault().post(carBean);
                    }

                }
            });
        }
    }
}
