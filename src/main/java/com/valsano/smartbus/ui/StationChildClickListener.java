/*
 * Child-row click handler for the line's station list. It collects the line id and name, the
 * station name, position and point, and the city into extras, then starts the station map screen
 * for a result with request code 1.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valsano.smartbus.R;

// 点击站点的车辆信息：打开该站的地图页（BusLineStationNewActivity），返回时带回站名
class StationChildClickListener implements ExpandableListView.OnChildClickListener {

	final BusLineInfoNewActivity activity;

	StationChildClickListener(BusLineInfoNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(activity, BusLineStationNewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("lineId", activity.busLineId);
		// The station name and point are read back from the child_lat and child_lng views.
		// StationExpandableAdapter fills them with the group's name and poi, not with a latitude
		// and a longitude.
		bundle.putString("stationName", ((TextView) v.findViewById(R.id.child_lat)).getText().toString());
		bundle.putString("stationPoi", ((TextView) v.findViewById(R.id.child_lng)).getText().toString());
		bundle.putString("BusLineName", activity.busLineName);
		// The group position is the station's zero-based index in the list.
		bundle.putInt("stationIndex", groupPosition);
		bundle.putInt("hasJITBus", 1);
		bundle.putString("CityName", activity.cityName);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
		// Returning true marks the click as handled.
		return true;
	}
}
