/*
 * Horizontal strip of string tabs that highlights one selected position. A tap asks the optional
 * OnTabListener first and moves the highlight only when it returns true or no listener is set.
 * setSelectedPosition rebinds just the old and new rows, and onBindView colors each title by
 * comparing its position with the selection.
 */
package com.beldeno.guangxi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.guangxi.R;
import com.beldeno.guangxi.app.AppAdapter;

/**
 *    desc   : 横向标签栏
 */
public final class TabAdapter extends AppAdapter<String> {

    /**
     * Starts at 0, so the first tab shows as selected before any tap.
     */
    private int mSelectedPosition;
    private OnTabListener mListener;

    public TabAdapter(Context context) {
        super(context);
        // A tap selects the tab only when the listener accepts it.
        setOnItemClickListener((recyclerView, itemView, position) -> {
            if (mListener == null || mListener.onTabSelected(recyclerView, position)) {
                setSelectedPosition(position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The adapter sets its own horizontal layout manager, so the host list needs none.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void setSelectedPosition(int position) {
        // Reselecting the same tab triggers no rebind. Example: with 0 selected, selecting 2
        // rebinds rows 0 and 2, giving row 0 color_262626 and row 2 color_0977F1.
        if (mSelectedPosition == position) {
            return;
        }
        notifyItemChanged(mSelectedPosition);
        mSelectedPosition = position;
        notifyItemChanged(position);
    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView mTitleView;

        private ViewHolder() {
            super(R.layout.tab_item);
            mTitleView = findViewById(R.id.tv_tab_title);
        }

        @Override
        public void onBindView(int position) {
            mTitleView.setText(getItem(position));
            mTitleView.setTextColor(ContextCompat.getColor(getContext(),
                    position == mSelectedPosition ? R.color.color_0977F1 : R.color.color_262626));
        }
    }

    public interface OnTabListener {

        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
