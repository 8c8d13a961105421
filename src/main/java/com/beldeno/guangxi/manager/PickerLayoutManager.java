package com.beldeno.guangxi.manager;

import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 选择器布局管理器（只保留其选中监听）
 */
public final class PickerLayoutManager {

    public interface OnPickerListener {

        /**
         * 选中条目
         *
         * @param recyclerView RecyclerView 对象
         * @param position     当前条目位置
         */
        void onPicked(RecyclerView recyclerView, int position);
    }
}
