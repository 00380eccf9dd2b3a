/*
 * Fetches real-time bus data for one line and station off the UI thread. It posts a single Message
 * to the activity's refreshHandler: what 1 for server code 100, 0 for any other code, -1 for an
 * AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.RealTimeBus;

// 后台查询线路实时公交，结果交给 BusLineStationNewActivity.refreshHandler
class BusQueryThread extends Thread {

	final BusLineStationNewActivity activity;
	private final String cityName;
	private final String lineId;
	private final String stationName;

	BusQueryThread(BusLineStationNewActivity activity, String cityName, String lineId, String stationName) {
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
			// The entity is attached for both 1 and 0, so the handler can read the server's code
			// and message on failure.
			msg.what = realTimeBus.getCode() == 100 ? 1 : 0;
			msg.obj = realTimeBus;
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		// Both paths reach this send. Only an unchecked exception thrown by the call would end the
		// thread without a message.
		activity.refreshHandler.sendMessage(msg);
	}
}
