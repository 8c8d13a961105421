/*
 * Renders NewListApi.Bean items into item_news rows: the title comes from getName, and the time
 * line prefixes getCreateTime with a category label chosen by getIstype.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.hjq.base.BaseAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.NewListApi;

public class NewsAdapter extends AppAdapter<NewListApi.Bean> {

    public NewsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<?>.ViewHolder{

        /**
         * Looked up by field initializers, which Java runs after super(R.layout.item_news)
         * returns.
         */
        private ShapeTextView mTvTitle = findViewById(R.id.tv_title);
        private ShapeTextView mTvTime = findViewById(R.id.tv_time);

        private ViewHolder() {
            super(R.layout.item_news);
        }

        @Override
        public void onBindView(int position) {
            NewListApi.Bean itemData = getItem(position);
            mTvTitle.setText(itemData.getName());
            // Types 1 and 2 get their own labels; every other value, including 0 or a negative,
            // falls to the third label, e.g. type 5 still reads 继教解答. followed by the time.
            if (itemData.getIstype() == 1){
                mTvTime.setText("政策法规. "+ itemData.getCreateTime());
            }else if (itemData.getIstype() == 2){
                mTvTime.setText("通知公告. "+ itemData.getCreateTime());
            }else {
                mTvTime.setText("继教解答. "+ itemData.getCreateTime());
            }
        }
    }
}
