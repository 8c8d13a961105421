/*
 * Shows a list of study-hour records, one row per bean, with the description, join time and a type
 * line.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.HoursDetitleApi;

public class HoursDetitleAdapter extends AppAdapter<HoursDetitleApi.Bean> {
    public HoursDetitleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private ShapeTextView mTvName;
        private ShapeTextView mTvType;
        private ShapeTextView mTvTime;

        private ViewHolder() {
            super(R.layout.item_hour_detitle);
            mTvName = findViewById(R.id.tv_name);
            mTvType = findViewById(R.id.tv_type);
            mTvTime = findViewById(R.id.tv_time);

        }

        @Override
        public void onBindView(int position) {
            // Rows are filled from the bean at this position; the holder looks its three views up
            // once when it is created.
            HoursDetitleApi.Bean bean = getItem(position);
            mTvName.setText(bean.getDescribe());

            mTvTime.setText(bean.getJoinTime());
            // Type 1 reads "点播｜" plus the current play time and "秒" for seconds; any other type
            // reads "登记学时".
            if(bean.getType() == 1){
                mTvType.setText("点播｜" + bean.getCurrentPlayTime() + "秒");
            }else {
                mTvType.setText("登记学时");
            }
        }
    }




}
