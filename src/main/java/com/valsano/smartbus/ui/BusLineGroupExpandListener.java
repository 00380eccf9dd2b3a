/*
 * Reacts to a station group opening in the line's list by collapsing the other groups.
 */
package com.valsano.smartbus.ui;

import android.widget.ExpandableListView;

/**
 * 线路扩展 .
 *
 */
class BusLineGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final BusLineInfoActivity activity;

    BusLineGroupExpandListener(BusLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // 只允许一个打开,关闭其他打开的
        for (int i = 0; i < activity.stationAdapter.getGroupCount(); i++) {
            // Every index except groupPosition is collapsed, gated on the expanded state of
            // groupPosition itself.
            if (i != groupPosition && activity.stationListView.isGroupExpanded(groupPosition)) {
                activity.stationListView.collapseGroup(i);
            }
        }
    }
}
