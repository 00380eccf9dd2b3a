/*
 * Fetches real-time bus data for the activity's city and the given keyword off the main thread,
 * then posts exactly one Message to activity.handler for BusStationLineHandler to read. It sends
 * what 1 with the RealBus for code 100, what 0 for any other code, and what -1 with the
 * AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.RealBus;

class RealBusLoadThread extends Thread {

	private final String keyword;
	final BusStationLineActivity activity;

	RealBusLoadThread(BusStationLineActivity activity, String keyword){
		super();
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		// 返回信息
		Message msg = new Message();
		try {
			RealBus rb = SmartbusApi.getRealBus(
					activity.appContext, activity.cityName, keyword);
			if (rb.getCode() == 100) {
				msg.what = 1;
				msg.obj = rb;
			} else {
				msg.what = 0;
				msg.obj = rb;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
