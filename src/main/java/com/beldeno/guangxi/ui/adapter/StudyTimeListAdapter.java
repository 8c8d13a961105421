/*
 * Binds StudyTimeApi.Bean records into item_study_list rows showing the plan name, the post type
 * after a 岗位 prefix, and hours studied.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.StudyTimeApi;

import java.math.BigDecimal;

public class StudyTimeListAdapter extends AppAdapter<StudyTimeApi.Bean> {

    public StudyTimeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{

        /**
         * Looked up by field initializers, which Java runs after super(R.layout.item_study_list)
         * returns.
         */
        private ShapeTextView mTvName = findViewById(R.id.tv_name);
        private ShapeTextView mTvIntroduction = findViewById(R.id.tv_introduction);
        private ShapeTextView mTvHours = findViewById(R.id.tv_hours);

        private ViewHolder() {
            super(R.layout.item_study_list);
        }

        @Override
        public void onBindView(int position) {
            StudyTimeApi.Bean itemData = getItem(position);
            mTvName.setText(itemData.getPlanName());
            mTvIntroduction.setText("岗位:"+itemData.getPostTypeName());
            // The hour text is parsed with BigDecimal and trimmed: 8.50 becomes 8.5, 20.0 becomes
            // 20 through toPlainString instead of 2E+1, and 0.00 becomes 0.
            mTvHours.setText("已修学时:"+new BigDecimal(itemData.getStudyHour()).stripTrailingZeros().toPlainString());
        }
    }
}
