/*
 * Runs on each group expansion. It walks every group of the station adapter and collapses each
 * expanded group other than the one just opened.
 */
package com.valsano.smartbus.ui;

import android.widget.ExpandableListView;

// 只允许一个站点展开（BusLineInfoNewActivity）
class StationGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final BusLineInfoNewActivity activity;

	StationGroupExpandListener(BusLineInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < activity.stationAdapter.getGroupCount(); i++) {
			// Skipping groupPosition keeps the group that just opened expanded.
			if (i != groupPosition && activity.stationList.isGroupExpanded(i)) {
				activity.stationList.collapseGroup(i);
			}
		}
	}
}
