/*
 * Shows a drop-down popup with a partial shadow that lists the caller's Time entries through a
 * ProjectAdapter, and reports the entry the user taps. It keeps the given list and listener, then
 * builds a vertical list in onCreate. On a tap it sends the item to the listener first, then marks
 * entries whose id equals the tapped one as selected and clears all others. Finally it reloads the
 * adapter and closes the popup.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.bean.Time;
import com.beldeno.guangxi.ui.adapter.ProjectAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class CustomPartShadowPopupViewProject extends PartShadowPopupView implements BaseAdapter.OnItemClickListener {

    private List<Time> beanList = new ArrayList<>();

    private RecyclerView mRvList;
    private ProjectAdapter mProjectAdapter;

    private OnListener mListener;


    public interface OnListener {
        /**
         * 选中条目
         */
        void onSelected(Time bean);
    }


    /**
     * The field takes the caller's list reference, so selection changes show up in that same list.
     * The listener must not be null, because it is invoked without a check.
     */
    public CustomPartShadowPopupViewProject(Context context, List<Time> beanList, OnListener listener) {
        super(context);
        this.beanList = beanList;
        this.mListener = listener;
    }



    // 执行初始化操作，比如：findView，设置点击，或者任何你弹窗内的业务逻辑
    @Override
    protected void onCreate() {
        super.onCreate();
        mRvList = findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mProjectAdapter = new ProjectAdapter(getContext());
        mProjectAdapter.setOnItemClickListener(this);
        mRvList.setAdapter(mProjectAdapter);
        // The data is set after the adapter is attached, so the list fills as soon as the popup is
        // created.
        mProjectAdapter.setData(beanList);
    }


    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    //返回自定义弹窗的布局
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }

    /**
     * Example: with ids 1, 2, 3 and a tap on position 2 (id 3), only the third entry keeps
     * isselect true.
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        mListener.onSelected(mProjectAdapter.getItem(position));
        for (int i=0; i<beanList.size(); i++){
            if(mProjectAdapter.getItem(position).getId() == beanList.get(i).getId()){
                beanList.get(i).setIsselect(true);
            }else{
                beanList.get(i).setIsselect(false);
            }
        }
        // Reloading redraws the rows with the updated flags before dismissing.
        mProjectAdapter.setData(beanList);
        dismiss();
    }
}
