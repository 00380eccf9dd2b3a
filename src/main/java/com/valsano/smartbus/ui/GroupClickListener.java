/*
 * Tapping a station row makes it the current station and queries the line's real-time data again.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valsano.smartbus.R;

// 点击站点：以该站为当前站重新查询实时公交并展开
class GroupClickListener implements ExpandableListView.OnGroupClickListener {

	final BusLineInfoNewActivity activity;

	GroupClickListener(BusLineInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		activity.stationName = ((TextView) v.findViewById(R.id.group_text)).getText().toString();
		activity.expandMode = 1;
		activity.requestLineStations(activity.cityName, activity.busLineId, activity.stationName);
		// Returning true consumes the click, so the list does not expand or collapse the group by
		// itself.
		return true;
	}
}
