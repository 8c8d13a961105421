/*
 * Lists subject types by name and colors each one from its own isIsselect flag, not from a
 * position kept by the adapter. Changing which type looks selected therefore means updating the
 * flags in the data and rebinding the affected rows.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.http.api.TypeListApi;

/**
 *   desc   : 科目类型
 */
public final class YearsAdapter extends AppAdapter<TypeListApi.Bean.SubjectTypeDataRespListDTO> {

    public YearsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final ShapeTextView mTvName;

        private ViewHolder() {
            super(R.layout.item_year);
            mTvName = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            TypeListApi.Bean.SubjectTypeDataRespListDTO itemData = getItem(position);
            // The color goes through the ShapeTextView's text color builder and takes effect only
            // once intoTextColor applies it.
            mTvName.getTextColorBuilder()
                    .setTextColor(ContextCompat.getColor(getContext(),
                            itemData.isIsselect() ? R.color.color_0977F1 : R.color.color_262626))
                    .intoTextColor();
            mTvName.setText(itemData.getSubjectName());
        }
    }
}
