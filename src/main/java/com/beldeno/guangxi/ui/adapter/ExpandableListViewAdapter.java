/*
 * Binds one course's chapters as groups and each chapter's sections as children of an
 * ExpandableListView, reading both from the bean given to the constructor or to setData. Group
 * rows show the chapter name and an up or down arrow for the expansion state. Child rows show the
 * section name and time, then branch on on-sale status and purchase status to show a price and
 * selection toggle, or a progress tag. Tapping the selection image flips the section's own select
 * flag and posts a SelectBean on the default EventBus, so the choice lives in the data objects
 * rather than in the adapter.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.Event.SelectBean;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.http.api.CourseDetitleApi;
import com.beldeno.guangxi.http.glide.GlideApp;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private CourseDetitleApi.Bean mBean;
    /**
     * Always taken from mBean's chapter list; constructor and setData assign both together so they
     * stay in step.
     */
    private List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> zhangList;

    public ExpandableListViewAdapter(Context context, CourseDetitleApi.Bean bean) {

        this.context = context;
        this.mBean = bean;
        this.zhangList = bean.getCourseChapterDataRespList();
    }

    public void setData(CourseDetitleApi.Bean bean) {
        this.mBean = bean;
        this.zhangList = bean.getCourseChapterDataRespList();
        // Makes the list re-query group and child counts and rebind the visible rows for the new
        // bean.
        notifyDataSetChanged();
    }


    @Override
    public int getGroupCount() {
        // Reads the list directly, unlike getChildrenCount, so the bean's chapter list must be
        // non-null.
        return zhangList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Yields 0 when there are no chapters, otherwise the size of that chapter's section list,
        // which must itself be non-null.
        return zhangList != null && zhangList.size() != 0 ? zhangList.get(groupPosition).getCourseSectionDataRespList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return zhangList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return zhangList.get(groupPosition).getCourseSectionDataRespList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id repeats across groups, which is acceptable only because hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflated against parent for layout params but not attached, since the list view
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_title, parent, false);
        }
        // A new holder is built on every bind by looking the views up again, rather than cached on
        // the row.
        GroupViewHolder holder = new GroupViewHolder(convertView);

        CourseDetitleApi.Bean.CourseChapterDataRespListDTO chapter = zhangList.get(groupPosition);
        holder.tvCourseChapter.setText(chapter.getChapterName());
        if (isExpanded) {
            holder.ivRetractSpread.setImageResource(R.mipmap.icon_chapter_up);
        } else {
            holder.ivRetractSpread.setImageResource(R.mipmap.icon_chapter_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_contents, parent, false);
        }
        View finalItemView = convertView;
        ItemViewHolder finalHolder = new ItemViewHolder(convertView);
        // The section object is captured by the click listener below, so selection changes are
        // written straight into the bean data.
        final CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO section = zhangList.get(groupPosition).getCourseSectionDataRespList().get(childPosition);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) finalHolder.mLayout.getLayoutParams();
        finalHolder.tvContentTitle.setText(section.getSectionName());
        if (section.getTotalDuration() != null) {
            // The duration string is parsed as whole seconds and integer-divided, so "150" gives 2
            // and the row reads "2分钟 | N学时"; a non-numeric string throws NumberFormatException.
            int duration = Integer.parseInt(section.getTotalDuration())/60;
            // The try-see tag shows only when isTrySee is 0.
            if(section.getIsTrySee() == 0){
                finalHolder.mTvTrysee.setVisibility(View.VISIBLE);
            }else {
                finalHolder.mTvTrysee.setVisibility(View.GONE);
            }
            finalHolder.tvContentTime.setText(duration +"分钟 | "+section.getClassHour() + "学时");
        } else {
            // Both views are reset here so a recycled row keeps no tag or time from its earlier
            // section.
            finalHolder.mTvTrysee.setVisibility(View.GONE);
            finalHolder.tvContentTime.setText("");
        }
        // The selection image is visible only for sections not yet bought (isBuy 0) and on sale.
        finalHolder.mAuditionImageView.setVisibility(section.getIsBuy() == 0 && section.getPutOnStatus() == 1 ? View.VISIBLE : View.GONE);
        // Status 1 is the on-sale branch, where unbought sections get a price and a working
        // selection toggle.
        if (section.getPutOnStatus() == 1) {
            if (section.getIsBuy() == 0) {
                finalHolder.mTvPrice.setVisibility(View.VISIBLE);
                BigDecimal bigDecimal1 = new BigDecimal(section.getPrice());
                // compareTo ignores scale, so "0", "0.00" and "0.0" all count as zero and show
                // "免费"; any other price is shown as "¥" plus the raw string.
                int decimal = bigDecimal1.compareTo(new BigDecimal(0));

                if (decimal == 0) {
                    finalHolder.mTvPrice.setText("免费");
                } else {
                    finalHolder.mTvPrice.setText("¥" + section.getPrice());
                }
                // Unbought sections show no progress tag and no animated image.
                finalHolder.mTvType.setVisibility(View.GONE);
                finalHolder.mImgGif.setVisibility(View.GONE);
                // The image is reloaded from the stored flag on every bind, so a recycled row
                // shows this section's selection state.
                if (section.isSelect()) {
                    GlideApp.with(convertView.getContext()).load(R.mipmap.icon_select_yes).into(finalHolder.mAuditionImageView);
                } else {
                    GlideApp.with(convertView.getContext()).load(R.mipmap.icon_select_no).into(finalHolder.mAuditionImageView);
                }
            } else {
                finalHolder.mTvPrice.setVisibility(View.GONE);
                finalHolder.mTvType.setVisibility(View.VISIBLE);
                // Bought sections show progress: 0 is not started, 1 is in progress, and any other
                // value is finished, each with its own tag background and text colour.
                if (section.getCompleteStatus() == 0) {
                    finalHolder.mTvType.setText("未开始");
                    finalHolder.mTvType.getShapeDrawableBuilder()
                            .setSolidColor(ContextCompat.getColor(convertView.getContext(), R.color.color_FFF0EF)).intoBackground();
                    finalHolder.mTvType.getTextColorBuilder()
                            .setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.color_FF584E)).intoTextColor();
                } else if (section.getCompleteStatus() == 1) {
                    finalHolder.mTvType.setText("学习中");
                    finalHolder.mTvType.getShapeDrawableBuilder()
                            .setSolidColor(ContextCompat.getColor(convertView.getContext(), R.color.color_E7F2FE)).intoBackground();
                    finalHolder.mTvType.getTextColorBuilder()
                            .setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.color_0977F1)).intoTextColor();
                } else {
                    finalHolder.mTvType.setText("已学完");
                    finalHolder.mTvType.getShapeDrawableBuilder()
                            .setSolidColor(ContextCompat.getColor(convertView.getContext(), R.color.color_E5F9EF)).intoBackground();
                    finalHolder.mTvType.getTextColorBuilder()
                            .setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.color_00C567)).intoTextColor();
                }
                // When isGig is set, the ic_vide drawable is loaded through Glide into the
                // animated image view.
                if (section.isGig()) {
                    finalHolder.mImgGif.setVisibility(View.VISIBLE);
                    GlideApp.with(convertView.getContext()).load(R.drawable.ic_vide).into(finalHolder.mImgGif);
                } else {
                    finalHolder.mImgGif.setVisibility(View.GONE);
                }
            }
            //选择器
            finalHolder.mTvDown.setVisibility(View.GONE);
            // A new listener replaces the previous binding's one each time; when the section is
            // bought the image was set GONE above, so it cannot be tapped.
            finalHolder.mAuditionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting posts isSelect "1" with only the section id, while selecting
                    // posts "2" with both section and chapter ids; ids are turned into strings by
                    // appending an empty string.
                    if (section.isSelect()) {
                        section.setSelect(false);
                        GlideApp.with(finalItemView.getContext()).load(R.mipmap.icon_select_no).into(finalHolder.mAuditionImageView);
                        SelectBean bean = new SelectBean();
                        bean.setIsSelect("1");
                        bean.setSectionId(section.getSectionId() + "");
                        EventBus.getDefault().post(bean);
                    } else {
                        section.setSelect(true);
                        GlideApp.with(finalItemView.getContext()).load(R.mipmap.icon_select_yes).into(finalHolder.mAuditionImageView);
                        SelectBean bean = new SelectBean();
                        bean.setIsSelect("2");
                        bean.setSectionId(section.getSectionId() + "");
                        bean.setChapterId(section.getChapterId() + "");
                        EventBus.getDefault().post(bean);
                    }

                }
            });
        } else {
            // Off-sale sections always show the progress tag, using the same status mapping and
            // colours as the bought on-sale case.
            finalHolder.mTvType.setVisibility(View.VISIBLE);
            if (section.getCompleteStatus() == 0) {
                finalHolder.mTvType.setText("未开始");
                finalHolder.mTvType.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(convertView.getContext(), R.color.color_FFF0EF)).intoBackground();
                finalHolder.mTvType.getTextColorBuilder()
                        .setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.color_FF584E)).intoTextColor();
            } else if (section.getCompleteStatus() == 1) {
                finalHolder.mTvType.setText("学习中");
                finalHolder.mTvType.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(convertView.getContext(), R.color.color_E7F2FE)).intoBackground();
                finalHolder.mTvType.getTextColorBuilder()
                        .setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.color_0977F1)).intoTextColor();
            } else {
                finalHolder.mTvType.setText("已学完");
                finalHolder.mTvType.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(convertView.getContext(), R.color.color_E5F9EF)).intoBackground();
                finalHolder.mTvType.getTextColorBuilder()
                        .setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.color_00C567)).intoTextColor();
            }
            // Here the price is not checked for zero, so a zero price still reads with the "¥"
            // prefix, and it is visible only for unbought sections.
            finalHolder.mTvPrice.setText("¥" + section.getPrice());
            finalHolder.mTvPrice.setVisibility(section.getIsBuy() == 0 ? View.VISIBLE : View.GONE);

            // mTvDown is shown only in this off-sale branch; the on-sale branch hides it.
            finalHolder.mTvDown.setVisibility(View.VISIBLE);
            if (section.isGig()) {
                finalHolder.mImgGif.setVisibility(View.VISIBLE);
                GlideApp.with(convertView.getContext()).load(R.drawable.ic_vide).into(finalHolder.mImgGif);
            } else {
                finalHolder.mImgGif.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }

    /**
     * Looks up the child row's views from item_chapter_contents; the field types must match the
     * layout's view classes, since findViewById casts to whatever type is assigned.
     */
    private static class ItemViewHolder {
        private final ImageView mAuditionImageView;
        private final TextView tvContentTime;
        private final TextView tvContentTitle;
        private final ShapeTextView mTvPrice;
        private final ShapeTextView mTvTrysee;
        private final ShapeTextView mTvType;
        private final ShapeImageView mImgGif;
        private final ShapeTextView mTvDown;
        private final ShapeLinearLayout mLayout;

        private ItemViewHolder(View view) {
            mLayout = view.findViewById(R.id.item_root_view);
            mTvType = view.findViewById(R.id.tv_type);
            mAuditionImageView = view.findViewById(R.id.iv_audition);
            tvContentTitle = view.findViewById(R.id.tv_content_title);
            tvContentTime = view.findViewById(R.id.tv_content_time);
            mTvTrysee = view.findViewById(R.id.tv_trysee);
            mTvPrice = view.findViewById(R.id.tv_price);
            mTvDown = view.findViewById(R.id.tv_down);
            mImgGif = view.findViewById(R.id.img_gif);
        }
    }

    /**
     * Looks up the group row's views from item_chapter_title.
     */
    private static class GroupViewHolder {
        private final AppCompatTextView tvCourseChapter;
        private final AppCompatImageView ivRetractSpread;
        private final ShapeTextView mView;

        private GroupViewHolder(View view) {
            tvCourseChapter = view.findViewById(R.id.tv_title);
            ivRetractSpread = view.findViewById(R.id.iv_retract_spread);
            mView = view.findViewById(R.id.view_dotted_line);
        }
    }
}
