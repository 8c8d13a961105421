/*
 * Renders PlanListApi.Bean plans into item_plan_list rows showing the plan name, studied versus
 * required hours, a section shown once the requirement is met, and a selection marker. Hours
 * arrive as decimal strings and are parsed with BigDecimal both for display and for the
 * comparison. This adapter only reads isSelect on each bean during bind; whatever sets that flag
 * must refresh the list for the new border to appear.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.PlanListApi;

import java.math.BigDecimal;

public class PlanListAdapter  extends AppAdapter<PlanListApi.Bean> {

    public PlanListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{

        private ShapeRelativeLayout mRlItem = findViewById(R.id.rl_item);
        private ShapeTextView mTvName = findViewById(R.id.tv_name);
        private ShapeTextView mTvTime = findViewById(R.id.tv_time);
        private ShapeImageView mImgRight = findViewById(R.id.img_right);
        private View mViewLine = findViewById(R.id.view_line);
        private ShapeLinearLayout mLlDown = findViewById(R.id.ll_down);

        private ViewHolder() {
            super(R.layout.item_plan_list);
        }

        @Override
        public void onBindView(int position) {
            PlanListApi.Bean itemData = getItem(position);
            mTvName.setText(itemData.getContinuePlanName());
            // stripTrailingZeros plus toPlainString turns 12.50 into 12.5 and 10.0 into 10 rather
            // than 1E+1; the numbers sit inside font tags so Html.fromHtml tints only them.
            String content = "已修<font color='#F0332A'>"+new BigDecimal(itemData.getStudyHours()).stripTrailingZeros().toPlainString()+"</font>" +
                    "学时" + " / "+"需修<font color='#F0332A'>"+new BigDecimal(itemData.getCountHours()).stripTrailingZeros().toPlainString()+"</font>学时";
            mTvTime.setText(Html.fromHtml(content));

            BigDecimal studyHours = new BigDecimal(itemData.getStudyHours());
            BigDecimal countHours = new BigDecimal(itemData.getCountHours());

            // compareTo yields 0 or 1 when studied hours are at least the required hours, e.g. 24
            // against 24.0 compares as equal, so the divider and ll_down appear only when the
            // requirement is met.
            if (studyHours.compareTo(countHours)==0||studyHours.compareTo(countHours) == 1){
                mViewLine.setVisibility(View.VISIBLE);
                mLlDown.setVisibility(View.VISIBLE);
            }else {
                mViewLine.setVisibility(View.GONE);
                mLlDown.setVisibility(View.GONE);
            }

            mImgRight.setVisibility(itemData.isSelect() ? View.VISIBLE : View.GONE);
            // Both branches rebuild the same white fill and blue stroke; only the stroke width
            // differs, 1 for a selected row and 0 otherwise, so the border alone marks selection.
            if (itemData.isSelect()){
                mRlItem.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(getContext(),R.color.white))
                        .setStrokeColor(ContextCompat.getColor(getContext(),R.color.color_0977F1))
                        .setStrokeWidth(1)
                        .intoBackground();
            }else {
                mRlItem.getShapeDrawableBuilder()
                        .setSolidColor(ContextCompat.getColor(getContext(),R.color.white))
                        .setStrokeColor(ContextCompat.getColor(getContext(),R.color.color_0977F1))
                        .setStrokeWidth(0)
                        .intoBackground();
            }
        }
    }
}
