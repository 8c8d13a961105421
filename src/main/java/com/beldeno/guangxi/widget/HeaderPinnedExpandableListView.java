/*
 * Stacks an ExpandableListView and an adapter-supplied header view in one FrameLayout so the
 * current group's header stays pinned above the list while it scrolls. On each scroll callback,
 * the first visible flat position is mapped to its group, and the adapter redraws the header for
 * that group. The header is then shifted up as the next group's row reaches it. The scroll
 * listener does nothing until setAdapter has stored the adapter. Clicking the header switches
 * between collapsing every group and opening only group 0.
 */
package com.beldeno.guangxi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.beldeno.guangxi.ui.adapter.HeaderPinnedExpandableListAdapter;

/**
 * 可以悬停分组的扩展列表
 */

public class HeaderPinnedExpandableListView extends FrameLayout {
    private final ExpandableListView expandableListView;//可扩展列表视图
    private View headerView;//悬停view
    private HeaderPinnedExpandableListAdapter expandableListAdapter;//列表适配器
    /**
     * Chooses the branch of the next header click; it starts false, so the first click collapses
     * everything.
     */
    private boolean allCollapsed=false;
    /**
     * 初始化一个可扩展列表
     * @param context
     * @param attributeSet
     */
    public HeaderPinnedExpandableListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        expandableListView = createExpandableListView(context);
        // The list is added first, so the header added later in setAdapter is drawn on top of it.
        addView(expandableListView);//在父容器内添加一个子容器扩展列表视图
    }
    /**
     * 设置相关属性，监听器
     * @param context
     * @return
     */
    private ExpandableListView createExpandableListView(Context context) {
        final ExpandableListView expandableListView = new ExpandableListView(context);
        expandableListView.setGroupIndicator(null);//无分组指示器
        expandableListView.setDivider(null);//无分割线
        expandableListView.setVerticalScrollBarEnabled(false);//无竖直滑动条
        expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (expandableListAdapter != null) {
                    // 获取首次可见的列表位置
                    int position = getGroupPosition(firstVisibleItem);
                    // 根据可见位置更新
                    expandableListAdapter.onUpdateHeaderView(position, headerView);
                    this.firstVisibleGroupPosition = position;
                    // 平移悬停view
                    translateHeaderViewVertically(firstVisibleGroupPosition);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Holds -1 until the first scroll event that arrives after an adapter is set.
            private int firstVisibleGroupPosition = -1;
        });

        return expandableListView;
    }


   //------------------------------------------列表点击监听
    public interface OnChildClickListener{
        public void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
    }
    public void setOnChildClickListener(final OnChildClickListener listener){
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                listener.onChildClick(parent,v,groupPosition,childPosition,id);
                // Returning false reports the click as not consumed, so the list's default
                // child-click handling still runs.
                return false;
            }


        });
    }
    //-----------------------------------
    /**
     * 获取可扩展列表的位置
     *
     * @param position 列表项位置
     * @return   可扩展列表位置
     */
    private int getGroupPosition(int position) {
        //将平铺列表位置转换为打包位置，再从中取出分组索引
         return ExpandableListView.getPackedPositionGroup(expandableListView.getExpandableListPosition(position));
    }
    private View getGroupView(ExpandableListView expandableListView,int groupPosition){
        // Turns the group index into a packed position, then into a flat position, and subtracts
        // the first visible flat position to index the on-screen children. For example, flat 10
        // with first visible 4 gives child 6. getChildAt returns null when that row is off screen.
        return expandableListView.getChildAt(expandableListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition))-expandableListView.getFirstVisiblePosition());
    }
    /**
     * 平移悬停view
     *
     * @param firstVisibleGroupPosition 第一个可见的可扩展列表位置
     */
    private void translateHeaderViewVertically(int firstVisibleGroupPosition) {
        // 获取下一个分组的view
        View nextGroupView = getGroupView(expandableListView, firstVisibleGroupPosition + 1);
        // With no next group row on screen, nothing pushes against the header, so it rests at the
        // top.
        if (nextGroupView == null) { //如果下一个分组的view不可见
            // 直接将悬停view的y轴变量修改为0
            headerView.setTranslationY(0);
        } else { //否则
            // 获取分组view距离可扩展列表view顶部的间隔，即分组view在可扩展列表view中的y轴位置
            final int nextGroupViewTop = nextGroupView.getTop();
            // 获取悬停view的高度
            final int headerViewHeight = headerView.getHeight();
            // 计算悬停view的y轴变量
            final int translateY = nextGroupViewTop < headerViewHeight ? nextGroupViewTop - headerViewHeight
                    : 0;
            // 设置
            headerView.setTranslationY(translateY);
        }
    }

    /**
     * 设置列表适配器
     *
     * @param expandableListAdapter 列表适配器
     */
    public void setAdapter(final HeaderPinnedExpandableListAdapter expandableListAdapter) {
        expandableListView.setAdapter(expandableListAdapter);
        this.expandableListAdapter = expandableListAdapter;
        // The pinned header comes from the adapter and sits over the list.
        headerView = expandableListAdapter.getHeaderView(this);
        // The adapter builds the header with this view as its parent, and it is added after the
        // list so it overlays it.
        addView(headerView);
        //添加悬停点击事件，收起其余分类
        headerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //设置标题栏点击动作:点一下全部收起，再点，只展开第一个分组
                if (!allCollapsed) {
                    // The group count is read from the adapter on every pass of the loop.
                    for (int i = 0; i < expandableListAdapter.getGroupCount(); i++)
                        //列表全部收起
                         expandableListView.collapseGroup(i);
                    allCollapsed = true;
                } else {
                    // This branch also collapses every group first, so after expanding group 0
                    // only the first group is open.
                    for (int i = 0; i < expandableListAdapter.getGroupCount(); i++)
                        expandableListView.collapseGroup(i);
                    expandGroup(0);
                    allCollapsed = false;
                }
            }
        });
    }

    /**
     * 判断列表项是否展开
     *
     * @param groupPosition 列表项位置
     * @return if true 展开, else 不展开
     */
    public boolean isGroupExpanded(int groupPosition) {
        // Passes the query to the inner list, so state set through either object reads the same.
        return expandableListView.isGroupExpanded(groupPosition);
    }

    /**
     * 展开列表项
     *
     * @param groupPosition 列表项位置
     * @return if true 展开, else 不展开
     */
    public boolean expandGroup(int groupPosition) {
        // Returns the inner list's own result for the expand call.
        return expandableListView.expandGroup(groupPosition);
    }
}
