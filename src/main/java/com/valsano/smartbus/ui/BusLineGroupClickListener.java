/*
 * Handles a tap on a station row. When the line has live buses (hasJitBus is 1), it redraws the
 * line info behind a progress indicator and lets the list decide on expansion. Otherwise it opens
 * BusLineStationActivity for the station with the same extras the child listener sends.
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
 * 站点列表点击事件
 *
 */
class BusLineGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final BusLineInfoActivity activity;

    BusLineGroupClickListener(BusLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        TextView grouptext = (TextView) v.findViewById(R.id.group_text);
        // This is stored on the activity before branching, because BusLineInfoAdapter highlights
        // the group whose text equals stationName.
        activity.stationName = grouptext.getText().toString();
        TextView childText1 = (TextView) v.findViewById(R.id.group_poi);
        String childText = childText1.getText().toString();
        Logger.error(new StringBuilder(String.valueOf(groupPosition)).append("|").append(activity.lineId).toString());
        // 是否已展开
        boolean isExpand = false;
        if (activity.hasJitBus == 1) {
            activity.coordinateUtil.showProgress(activity);
            activity.expandOnStart = 1;
            activity.showLineInfo(activity.currentLine, activity.stations);
            // The return value follows the group-click contract. True consumes the click and
            // blocks the list's own toggle, so an already expanded group stays open. A collapsed
            // group returns false and is expanded by the list.
            isExpand = activity.stationListView.isGroupExpanded(groupPosition);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(activity, BusLineStationActivity.class);
            bundle.putString("lineId", activity.lineId);
            bundle.putString("stationName", activity.stationName);
            bundle.putString("stationPoi", childText);
            bundle.putString("BusLineName", activity.lineName);
            bundle.putInt("stationIndex", groupPosition);
            bundle.putInt("hasJITBus", activity.hasJitBus);
            bundle.putString("CityName", activity.cityName);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // True consumes the click, so the row does not expand while the new screen opens.
            return true;
        }
        return isExpand;
    }
}
