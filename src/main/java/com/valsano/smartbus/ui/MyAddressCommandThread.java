/*
 * Background thread that calls SmartbusApi.deleteLogistics with the given action string and the
 * user's id and token. It posts what 1 with the Base, or -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class MyAddressCommandThread extends Thread {
	final MyAddressActivity activity;
	private final Handler handler;
	private final String action;

	MyAddressCommandThread(MyAddressActivity activity, String action,
			Handler handler) {
		this.activity = activity;
		this.action = action;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base base  = null;
			base = SmartbusApi.deleteLogistics(action, activity.userData.UserGuid,
					activity.userData.getToken());
			msg.what = 1;
			msg.obj = base;
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		// Reached only when the call returns or throws AppException; any other exception ends the
		// thread with no message sent.
		handler.sendMessage(msg);
	}
}
