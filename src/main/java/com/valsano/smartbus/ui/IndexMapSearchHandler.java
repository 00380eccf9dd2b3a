/*
 * Turns the real-time bus response into the nearby-station list on the main thread. Code 1 builds
 * one AroundStation per returned line, adds each to a new stations list and to the running
 * aroundStations list, then sets a new adapter on stationList. Code 0 shows the server message for
 * result codes 101 and above, and -1 lets the AppException show its toast.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.adapter.AroundStationAdapter;
import com.valsano.smartbus.entity.AroundStation;
import com.valsano.smartbus.entity.RealBus;
import com.valsano.smartbus.entity.RealBus.RealBuses;
import com.valsano.smartbus.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交实时数据接口
 */
class IndexMapSearchHandler extends Handler {

	final IndexMapSearchActivity activity;

	IndexMapSearchHandler(IndexMapSearchActivity indexmapSearchActivity) {
		this.activity = indexmapSearchActivity;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			RealBus rtb = (RealBus) msg.obj;
			List<RealBuses> rtbses = rtb.data;
			// A null or empty data list leaves the current list and adapter as they are.
			if (rtbses != null && rtbses.size() > 0) {
				activity.stations = new ArrayList<AroundStation>();
				for (int i = 0; i < rtbses.size(); i++) {
					AroundStation astn = new AroundStation();
					astn.setBusLineName(rtbses.get(i).getLinename());
					astn.setBusLineTitle("");
					// Each row gets an empty title and "--" as its stop count. Status "0" gives an
					// empty time text, and any other status gives the real-time label; getStatus
					// must be non-null.
					astn.setBusLineSiteNum("--");
					if (rtbses.get(i).getStatus().equals("0")) {
						astn.setBusLineTime("");
					} else {
						astn.setBusLineTime("实时公交");
					}
					activity.stations.add(astn);
					// aroundStations is never cleared here, so it grows with every response, while
					// stations is rebuilt each time.
					activity.aroundStations.add(astn);
				}
				activity.adapter = new AroundStationAdapter(activity.getApplicationContext(), activity.stations, activity.stationList);
				activity.adapter.notifyDataSetChanged();
				activity.stationList.setAdapter(activity.adapter);
			}
		} else if (msg.what == 0 && msg.obj != null) {
			RealBus r = (RealBus) msg.obj;
			if (r.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), r.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}

}
