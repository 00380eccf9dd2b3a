/*
 * Calls SmartbusApi.getCityData off the UI thread and posts one message to the handler. The
 * message carries what 1 with the data when its code is 100, what 0 with the data for any other
 * code, and what -1 with the exception on AppException.
 */
package com.valsano.smartbus.citylist;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.SmartbusCity;

class CityFetchThread extends Thread {
	final CityList cityList;
	private final Handler handler;

	CityFetchThread(CityList cityList, Handler handler) {
		super();
		this.cityList = cityList;
		this.handler = handler;
	}

	public void run() {
		Message msg = new Message();
		try {
			SmartbusCity data = SmartbusApi.getCityData();
			if (data.getCode() == 100) {
				msg.what = 1;
				msg.obj = data;
			} else {
				msg.what = 0;
				msg.obj = data;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		this.handler.sendMessage(msg);
	}
}
