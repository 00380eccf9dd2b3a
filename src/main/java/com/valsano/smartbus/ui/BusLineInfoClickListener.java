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
        Intent it = new Intent();
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.titlebar_btn1:
                activity.finish();
                break;
            case R.id.switch_btn:
                // The direction only switches when exactly two directions exist; isExpanded is
                // flipped either way.
                if (activity.directions != null && activity.directions.size() == 2) {
                    if (activity.isExpanded) {
                        Logger.error(new StringBuilder(String.valueOf(activity.stationItems.size())).toString());
                        activity.switchDirection();
                        activity.isExpanded = false;
                    } else {
                        Logger.error(new StringBuilder(String.valueOf(activity.stationItems.size())).toString());
                        activity.isExpanded = true;
                        activity.switchDirection();
                    }
                }
                break;
            case R.id.switch_image:
                activity.switchDirection();
                break;
            case R.id.notice_close:
                activity.noticeView.setVisibility(View.GONE);
                break;
            case R.id.titlebar_btn2:
                String phoneNo = (String) PrefsUtils
                        .getPref(activity.getApplication(),
                                "position", "MyInvite", "");
                AppSessionHelper.shareApp((Context) activity);
                break;
            case R.id.set_button:
                Logger.error(activity.lineId);
                // Without a line id the settings screen is not opened; lineId must not be null
                // here.
                if (!activity.lineId.equals("")) {
                    it.setClass(activity, BusLineStationSetActivity.class);
                    b.putString("lineId", activity.lineId);
                    b.putString("stationName", activity.selectedStation);
                    b.putString("CityName", activity.cityName);
                    b.putString("LineStationWarn", activity.lineStationWarn);
                    b.putString("BusLineName", activity.busLineInfo.getBusLineName());
                    b.putString("TerminalStation", activity.busLineInfo.getTerminalStation());
                    // stationItems must hold a Serializable list, or this cast throws.
                    b.putSerializable("busStationItemCome", (Serializable) activity.stationItems);
                    it.putExtras(b);
                    // Results come back through onActivityResult with activity.requestCode.
                    activity.startActivityForResult(it, activity.requestCode);
                }
                break;
            default:
                break;
        }
    }
}
