/*
 * Dispatches clicks on BusLineInfoActivity's controls by view id. Most cases act directly on the
 * activity: closing it, reloading or switching the line, hiding the notice, or sharing the app.
 * The remind controls start BusLineStationSetActivity for a result, which
 * BusLineStationSetClickListener returns with result code 2.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.AppSessionHelper;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;

import java.io.Serializable;

/**
 * 按钮事件 .
 */

class BusLineInfoClickListener implements View.OnClickListener {

    final BusLineInfoActivity activity;

    BusLineInfoClickListener(BusLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // it and b are filled only on the remind path.
        Intent it = new Intent();
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.llBack:
                activity.finish();
                break;
            case R.id.warnImage:
                // Switching applies only when exactly two lines are loaded, and useFirstLine flips
                // on each tap. When the flag is true, searchLine runs before it is cleared; when
                // it is false, it is set before searchLine runs.
                if (activity.busLines != null && activity.busLines.size() == 2) {
                    if (activity.useFirstLine) {
                        Logger.error(new StringBuilder(String.valueOf(activity.stations.size())).toString());
                        activity.searchLine();
                        activity.useFirstLine = false;
                    } else {
                        Logger.error(new StringBuilder(String.valueOf(activity.stations.size())).toString());
                        activity.useFirstLine = true;
                        activity.searchLine();
                    }
                }
                break;
            case R.id.llTop:
                activity.searchLine();
                break;
            case R.id.notice_close:
                activity.noticeView.setVisibility(View.GONE);
                break;
            case R.id.llRemind:
                String phoneNo = (String) PrefsUtils
                        .getPref(activity.getApplication(),
                                "position", "MyInvite", "");
                AppSessionHelper.shareApp((Context) activity);
                break;
            case R.id.remindImage:
            case R.id.remindText:
                Logger.error(activity.lineId);
                // An empty lineId means no line is loaded, so the tap does nothing. currentLine
                // must be non-null here because its name and terminal station are read.
                if (!activity.lineId.equals("")) {
                    it.setClass(activity, BusLineStationSetActivity.class);
                    b.putString("lineId", activity.lineId);
                    b.putString("stationName", activity.stationName);
                    b.putString("CityName", activity.cityName);
                    b.putString("LineStationWarn", activity.stationWarn);
                    b.putString("BusLineName", activity.currentLine.getBusLineName());
                    b.putString("TerminalStation", activity.currentLine.getTerminalStation());
                    b.putSerializable("busStationItemCome", (Serializable) activity.stations);
                    it.putExtras(b);
                    // This uses request code 1; the result carries BusStationWarn with the chosen
                    // stop, or an empty string after the reminder is cancelled.
                    activity.startActivityForResult(it, 1);
                }
                break;
            default:
                break;
        }
    }
}
