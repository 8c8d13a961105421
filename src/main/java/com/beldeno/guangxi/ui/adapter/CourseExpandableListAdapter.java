/*
 * Feeds a pinned-header expandable list with one course's chapters and sections. Chapters are the
 * groups, and each chapter's section list supplies its children. setData stores the bean and
 * redraws the list. Every count, group and child lookup then reads mChapterList, so setData must
 * run before the list queries the adapter. Chapter rows and the pinned header come from the same
 * layout, with an arrow icon that follows expansion. Section rows show duration, price or study
 * status depending on their sale and purchase flags, and tapping the select icon flips the
 * section's select flag and posts a SelectBean on the default EventBus.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.Event.SelectBean;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.http.api.CourseDetitleApi;
import com.beldeno.guangxi.http.glide.GlideApp;
import com.beldeno.guangxi.widget.HeaderPinnedExpandableListView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseExpandableListAdapter extends HeaderPinnedExpandableListAdapter {

    private final Context context;
    /**
     * Queried in onUpdateHeaderView for the pinned group's expansion state, which that callback is
     * not given.
     */
    private final HeaderPinnedExpandableListView expandableListView;
    /**
     * Null until setData runs; the count and lookup methods dereference it directly.
     */
    private List<CourseDetitleApi.Bean.CourseChapterDataRespListDTO> mChapterList;
    private CourseDetitleApi.Bean mBean;

    public CourseExpandableListAdapter(Context context, HeaderPinnedExpandableListView expandableListView) {
        this.context = context;
        this.expandableListView = expandableListView;
    }

    /**
     * Replaces the whole data set and asks the list to rebind every visible row.
     */
    public void setData(CourseDetitleApi.Bean bean) {
        this.mBean = bean;
        mChapterList = bean.getCourseChapterDataRespList();
        notifyDataSetChanged();
    }

    @Override
    public View getHeaderView(ViewGroup parent) {
        // Uses the chapter row layout so the pinned header matches the group rows it stands in
        // for.
        return LayoutInflater.from(context).inflate(R.layout.item_chapter_title, parent, false);
    }

    /**
     * Refreshes the pinned header for a group. Unlike getGroupView, it also toggles the dotted
     * line, which shows only while the group is collapsed.
     */
    @Override
    public void onUpdateHeaderView(int groupPosition, View view) {
        CourseDetitleApi.Bean.CourseChapterDataRespListDTO headerData = getGroup(groupPosition);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivRetractSpread = view.findViewById(R.id.iv_retract_spread);
        TextView viewDottedLine = view.findViewById(R.id.view_dotted_line);
        RelativeLayout mRlView=view.findViewById(R.id.rl_view);
        // The title is set through post, so it is applied on a later pass of the view's message
        // queue, after this method returns.
        tvTitle.post(() -> tvTitle.setText(headerData.getChapterName()));
        if (expandableListView.isGroupExpanded(groupPosition)) {
            viewDottedLine.setVisibility(View.GONE);
            ivRetractSpread.setImageResource(R.mipmap.icon_chapter_up);
        } else {
            viewDottedLine.setVisibility(View.VISIBLE);
            ivRetractSpread.setImageResource(R.mipmap.icon_chapter_down);
        }

    }

    @Override
    public int getGroupCount() {
        return mChapterList.size();
    }

    /**
     * Each chapter's section list must be non-null; an empty list gives a chapter with no
     * children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return mChapterList.get(groupPosition).getCourseSectionDataRespList().size();
    }

    @Override
    public CourseDetitleApi.Bean.CourseChapterDataRespListDTO getGroup(int groupPosition) {
        return mChapterList.get(groupPosition);
    }

    @Override
    public CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO getChild(int groupPosition, int childPosition) {
        return mChapterList.get(groupPosition).getCourseSectionDataRespList().get(childPosition);
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ChapterViewHolder viewHolder;
        // A fresh row gets a holder stored in its tag, and a recycled row reads that holder back,
        // so every shown field is reset on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter_title, parent, false);
            viewHolder = new ChapterViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }
        CourseDetitleApi.Bean.CourseChapterDataRespListDTO group = mChapterList.get(groupPosition);
        viewHolder.tvCourseChapter.setText(group.getChapterName());
        if (isExpanded) {
            viewHolder.ivRetractSpread.setImageResource(R.mipmap.icon_chapter_up);
        } else {
            viewHolder.ivRetractSpread.setImageResource(R.mipmap.icon_chapter_down);
        }
        return convertView;
    }

    /**
     * Binds one section row. The branches below set visibility on the views they touch because the
     * row may be reused from a section in a different state.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SectionViewHolder childHolder;
        View childView;
        if (convertView == null) {
            childView = LayoutInflater.from(context).inflate(R.layout.item_chapter_contents, parent, false);
            childHolder = new SectionViewHolder(childView);
            childView.setTag(childHolder);
        } else {
            childHolder = (SectionViewHolder) convertView.getTag();
            childView = convertView;
        }
        CourseDetitleApi.Bean.CourseChapterDataRespListDTO.CourseSectionDataRespListDTO child = mChapterList.get(groupPosition).getCourseSectionDataRespList().get(childPosition);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childHolder.mLayout.getLayoutParams();
        childHolder.tvContentTitle.setText(child.getSectionName());
        // Duration and the try-see label show only when totalDuration is present. Otherwise both
        // are cleared so a reused row keeps no old text.
        if (child.getTotalDuration() != null) {
            // totalDuration is parsed as an integer and divided by 60 into whole minutes with
            // truncation, so "330" gives 5, shown as "5分钟 | " followed by the class hours and 学时.
            int minutes = Integer.parseInt(child.getTotalDuration()) / 60;
            // The try-see label appears when isTrySee is 0 and hides for any other value.
            if (child.getIsTrySee() == 0) {
                childHolder.mTvTrysee.setVisibility(View.VISIBLE);
            } else {
                childHolder.mTvTrysee.setVisibility(View.GONE);
            }
            childHolder.tvContentTime.setText(minutes + "分钟 | " + child.getClassHour() + "学时");
        } else {
            childHolder.mTvTrysee.setVisibility(View.GONE);
            childHolder.tvContentTime.setText("");
        }
        // The select icon shows only for sections not yet bought (isBuy == 0) and on sale
        // (putOnStatus 1). Other sections never show it, so they cannot be clicked.
        childHolder.mAuditionImageView.setVisibility(child.getIsBuy() == 0 && child.getPutOnStatus() == 1 ? View.VISIBLE : View.GONE);
        // On-sale sections (putOnStatus 1) show a price and the select icon if not bought, or a
        // study status if bought. Other sections take the last branch.
        if (child.getPutOnStatus() == 1) {

            if (child.getIsBuy() == 0) {
                childHolder.mTvPrice.setVisibility(View.VISIBLE);
                // compareTo ignores scale, so a price of 0 or 0.00 shows 免费 (free). Any other
                // value is shown with a ¥ prefix.
                if (new BigDecimal(child.getPrice()).compareTo(new BigDecimal(0)) == 0) {
                    childHolder.mTvPrice.setText("免费");
                } else {
                    childHolder.mTvPrice.setText("¥" + child.getPrice());
                }
                childHolder.mTvType.setVisibility(View.GONE);
                childHolder.mImgGif.setVisibility(View.GONE);
                // The icon image follows the section's own select flag, so a reused row shows the
                // right state for its new section.
                if (child.isSelect()) {
                    GlideApp.with(childView.getContext()).load(R.mipmap.icon_select_yes).into(childHolder.mAuditionImageView);
                } else {
                    GlideApp.with(childView.getContext()).load(R.mipmap.icon_select_no).into(childHolder.mAuditionImageView);
                }
            } else {
                childHolder.mTvPrice.setVisibility(View.GONE);
                childHolder.mTvType.setVisibility(View.VISIBLE);

                // completeStatus 0 shows 未开始 (not started), 1 shows 学习中 (in progress), and any
                // other value shows 已学完 (finished), each with its own background and text colour
                // resources.
                if (child.getCompleteStatus() == 0) {
                    childHolder.mTvType.setText("未开始");
                    childHolder.mTvType.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(childView.getContext(), R.color.color_FFF0EF)).intoBackground();
                    childHolder.mTvType.getTextColorBuilder().setTextColor(ContextCompat.getColor(childView.getContext(), R.color.color_FF584E)).intoTextColor();
                } else if (child.getCompleteStatus() == 1) {
                    childHolder.mTvType.setText("学习中");
                    childHolder.mTvType.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(childView.getContext(), R.color.color_E7F2FE)).intoBackground();
                    childHolder.mTvType.getTextColorBuilder().setTextColor(ContextCompat.getColor(childView.getContext(), R.color.color_0977F1)).intoTextColor();
                } else {
                    childHolder.mTvType.setText("已学完");
                    childHolder.mTvType.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(childView.getContext(), R.color.color_E5F9EF)).intoBackground();
                    childHolder.mTvType.getTextColorBuilder().setTextColor(ContextCompat.getColor(childView.getContext(), R.color.color_00C567)).intoTextColor();
                }
                // When isGig is true, ic_vide is loaded into mImgGif. When it is false, mImgGif is
                // hidden so a recycled row drops the old image.
                if (child.isGig()) {
                    childHolder.mImgGif.setVisibility(View.VISIBLE);
                    GlideApp.with(childView.getContext()).load(R.drawable.ic_vide).into(childHolder.mImgGif);
                } else {
                    childHolder.mImgGif.setVisibility(View.GONE);
                }
            }
            // tv_down is shown only for sections that are not on sale.
            childHolder.mTvDown.setVisibility(View.GONE);

            // The listener is set again on every bind and captures this call's child, so a
            // recycled row acts on its current section.
            childHolder.mAuditionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deselecting posts isSelect "1" with only the section id, while selecting
                    // posts "2" with both section and chapter ids. The icon is redrawn here
                    // directly, and the flag on child keeps later binds consistent.
                    if (child.isSelect()) {
                        child.setSelect(false);
                        GlideApp.with(childView.getContext()).load(R.mipmap.icon_select_no).into(childHolder.mAuditionImageView);
                        SelectBean selectBean = new SelectBean();
                        selectBean.setIsSelect("1");
                        selectBean.setSectionId(child.getSectionId() + "");
                        EventBus.getDefault().post(selectBean);
                    } else {
                        child.setSelect(true);
                        GlideApp.with(childView.getContext()).load(R.mipmap.icon_select_yes).into(childHolder.mAuditionImageView);
                        SelectBean selectBean = new SelectBean();
                        selectBean.setIsSelect("2");
                        selectBean.setSectionId(child.getSectionId() + "");
                        selectBean.setChapterId(child.getChapterId() + "");
                        EventBus.getDefault().post(selectBean);
                    }
                }
            });
        } else {
            // Sections not on sale always show the status tag, whatever their purchase state.
            childHolder.mTvType.setVisibility(View.VISIBLE);
            if (child.getCompleteStatus() == 0) {
                childHolder.mTvType.setText("未开始");
                childHolder.mTvType.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(childView.getContext(), R.color.color_FFF0EF)).intoBackground();
                childHolder.mTvType.getTextColorBuilder().setTextColor(ContextCompat.getColor(childView.getContext(), R.color.color_FF584E)).intoTextColor();
            } else if (child.getCompleteStatus() == 1) {
                childHolder.mTvType.setText("学习中");
                childHolder.mTvType.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(childView.getContext(), R.color.color_E7F2FE)).intoBackground();
                childHolder.mTvType.getTextColorBuilder().setTextColor(ContextCompat.getColor(childView.getContext(), R.color.color_0977F1)).intoTextColor();
            } else {
                childHolder.mTvType.setText("已学完");
                childHolder.mTvType.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(childView.getContext(), R.color.color_E5F9EF)).intoBackground();
                childHolder.mTvType.getTextColorBuilder().setTextColor(ContextCompat.getColor(childView.getContext(), R.color.color_00C567)).intoTextColor();
            }
            // Unlike the on-sale branch, the price here always gets a ¥ prefix, a zero price
            // included, and shows only when the section is not bought.
            childHolder.mTvPrice.setText("¥" + child.getPrice());
            childHolder.mTvPrice.setVisibility(child.getIsBuy() == 0 ? View.VISIBLE : View.GONE);
            childHolder.mTvDown.setVisibility(View.VISIBLE);

            if (child.isGig()) {
                childHolder.mImgGif.setVisibility(View.VISIBLE);
                GlideApp.with(childView.getContext()).load(R.drawable.ic_vide).into(childHolder.mImgGif);
            } else {
                childHolder.mImgGif.setVisibility(View.GONE);
            }

        }

        return childView;

    }

    /**
     * The list may select every section row, whatever its sale or purchase state.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a chapter row's views in the row's tag so getGroupView skips repeated findViewById
     * lookups.
     */
    private static class ChapterViewHolder {
        private final TextView tvCourseChapter;
        private final ImageView ivRetractSpread;
        private final TextView viewDottedLine;

        private ChapterViewHolder(View rootView) {
            this.tvCourseChapter = rootView.findViewById(R.id.tv_title);
            this.ivRetractSpread = rootView.findViewById(R.id.iv_retract_spread);
            this.viewDottedLine = rootView.findViewById(R.id.view_dotted_line);
        }
    }

    /**
     * Holds a section row's views. They are looked up once per inflated row and reused on every
     * later bind.
     */
    private static class SectionViewHolder {

        private final ShapeTextView mTvType;
        private final ImageView mAuditionImageView;
        private final TextView tvContentTitle;
        private final TextView tvContentTime;
        private final ShapeTextView mTvTrysee;
        private final ShapeTextView mTvPrice;
        private final ShapeTextView mTvDown;
        private final ShapeImageView mImgGif;
        private final ShapeLinearLayout mLayout;

        private SectionViewHolder(View rootView) {
            this.mLayout = rootView.findViewById(R.id.item_root_view);
            this.mTvType = rootView.findViewById(R.id.tv_type);
            this.mAuditionImageView = rootView.findViewById(R.id.iv_audition);
            this.tvContentTitle = rootView.findViewById(R.id.tv_content_title);
            this.tvContentTime = rootView.findViewById(R.id.tv_content_time);
            this.mTvTrysee = rootView.findViewById(R.id.tv_trysee);
            this.mTvPrice = rootView.findViewById(R.id.tv_price);
            this.mTvDown = rootView.findViewById(R.id.tv_down);
            this.mImgGif = rootView.findViewById(R.id.img_gif);
        }
    }
}
