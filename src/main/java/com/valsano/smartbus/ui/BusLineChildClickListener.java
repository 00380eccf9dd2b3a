/*
 * Handles a tap on a child row in the line's station list by opening BusLineStationActivity for
 * that row's station. It reads the station name and poi back from two views in the tapped row,
 * then bundles them with line details kept on BusLineInfoActivity.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;

/**
 * 站点列表子选项点击事件
 *
 */
class BusLineChildClickListener implements ExpandableListView.OnChildClickListener {

    final BusLineInfoActivity activity;

    BusLineChildClickListener(BusLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // BusLineInfoAdapter.getChildView fills child_lat with the parent group's station name and
        // child_lng with its group_poi. These reads therefore give the parent station's values,
        // not child data.
        TextView grouptext = (TextView) v.findViewById(R.id.child_lat);
        TextView childText1 = (TextView) v.findViewById(R.id.child_lng);
        String groupText = grouptext.getText().toString();
        String childText = childText1.getText().toString();
        Logger.error(groupText + "|||" + childText + "|||" + activity.lineId);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(activity, BusLineStationActivity.class);
        bundle.putString("lineId", activity.lineId);
        bundle.putString("stationName", groupText);
        bundle.putString("stationPoi", childText);
        bundle.putString("BusLineName", activity.lineName);
        // groupPosition is the station's 0-based place on the line.
        bundle.putInt("stationIndex", groupPosition);
        bundle.putInt("hasJITBus", activity.hasJitBus);
        bundle.putString("CityName", activity.cityName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Returning false reports the click as not consumed.
        return false;
    }
}
