// Registers this device's push id with the member and city tag, so the city's posts reach it.
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

/**
 * Posts to ShowNewActivity's handler: what 5 when the server returns code 100, 6 for any other
 * code, and -1 with the AppException as obj when the call fails.
 */
class ShowNewRequestThread extends Thread {
	private final ShowNewActivity activity;
	private final String registrationId;
	private final String memberGuid;
	private final String cityName;

	ShowNewRequestThread(ShowNewActivity activity, String registrationId, String memberGuid, String cityName) {
		this.activity = activity;
		this.registrationId = registrationId;
		this.memberGuid = memberGuid;
		this.cityName = cityName;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// The token comes from the activity's user and the client id from its app context,
			// both read when the thread runs, not passed to the constructor.
			Base base = SmartbusApi.registerMachine(memberGuid, activity.user.getToken(), registrationId,
					activity.appContext.getClientId(), cityName);
			msg.what = base.getCode() == 100 ? 5 : 6;
			msg.obj = base;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
