/*
 * Base for expandable list adapters that also provide a pinned header: subclasses create the
 * header view and refill it for a given group position.
 */
package com.beldeno.guangxi.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

public abstract class HeaderPinnedExpandableListAdapter extends BaseExpandableListAdapter {
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are all 0 and hasStableIds is false, so the list can only tell rows apart by
        // position.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable unless a subclass overrides this.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public abstract View getHeaderView(ViewGroup parent);
    public abstract void onUpdateHeaderView(int groupPosition, View headerView);
}
