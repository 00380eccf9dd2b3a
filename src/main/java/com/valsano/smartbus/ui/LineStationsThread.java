/*
 * Fetches real-time bus data for one line and station off the UI thread. It posts one Message to
 * BusLineInfoNewActivity's uiHandler: what 1 for server code 100, 0 for any other code, -1 for an
 * AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.RealTimeBus;

// 后台查询线路各站实时公交，结果交给 BusLineInfoNewActivity.uiHandler
class LineStationsThread extends Thread {

	final BusLineInfoNewActivity activity;
	private final String cityName;
	private final String lineId;
	private final String stationName;

	LineStationsThread(BusLineInfoNewActivity activity, String cityName, String lineId, String stationName) {
		this.activity = activity;
		this.cityName = cityName;
		this.lineId = lineId;
		this.stationName = stationName;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			RealTimeBus realTimeBus = ApiUserCenter.GetLineBusStopData(activity.appContext,
					activity.userData.UserGuid, activity.userData.Token, cityName, lineId, stationName);
			// The entity is attached for both 1 and 0, because BusLineHandler reads the code and
			// message on what 0.
			msg.what = realTimeBus.getCode() == 100 ? 1 : 0;
			msg.obj = realTimeBus;
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		// BusLineHandler dismisses the progress indicator on every message, so each path must
		// reach this send.
		activity.uiHandler.sendMessage(msg);
	}
}
