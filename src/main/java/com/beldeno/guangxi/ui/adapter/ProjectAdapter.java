/*
 * Shows Time entries as item_year rows whose text is getTitle, colored by the isIsselect flag:
 * color_0977F1 when set and color_262626 otherwise.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.bean.Time;

/**
 *   desc   : 主项目
 */
public class ProjectAdapter extends AppAdapter<Time> {

    public ProjectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{

        private ShapeTextView mTvName = findViewById(R.id.tv_name);

        private ViewHolder() {
            super(R.layout.item_year);
        }

        @Override
        public void onBindView(int position) {
            // Tells RecyclerView not to recycle this holder, so it is not returned to the pool for
            // reuse at other positions.
            setIsRecyclable(false);
            Time itemData = getItem(position);
            if (itemData.isIsselect()){
                // The color goes through the shape view's text color builder and intoTextColor
                // applies it; both branches set a color, so a rebound view never keeps the
                // previous one.
                mTvName.getTextColorBuilder()
                        .setTextColor(ContextCompat.getColor(getContext(),R.color.color_0977F1))
                        .intoTextColor();
            }else {
                mTvName.getTextColorBuilder()
                        .setTextColor(ContextCompat.getColor(getContext(),R.color.color_262626))
                        .intoTextColor();
            }
            mTvName.setText(itemData.getTitle());
        }
    }
}
