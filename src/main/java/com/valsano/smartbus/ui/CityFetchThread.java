/*
 * Sends the user's area update for parentId on a background thread and posts the outcome to the
 * supplied handler.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class CityFetchThread extends Thread {
	final MyProvinceActivity activity;
	private final Handler handler;
	private final String parentId;

	CityFetchThread(MyProvinceActivity myProvinceActivity,
			String parentId, Handler handler) {
		this.activity = myProvinceActivity;
		this.parentId = parentId;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base result = SmartbusApi.modifyUserArea(parentId,
					activity.user.UserGuid, activity.user.getToken(),
					"1");
			// The server code is not checked here, so every returned result goes out as what 1 and
			// the handler must test getCode itself; what -1 carries the AppException.
			msg.what = 1;
			msg.obj = result;
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}
}
