/*
 * Fetches the area list for the given user and token off the UI thread. It posts a Privince result
 * to the supplied handler as what 1 for code 100, what 0 otherwise, or what -1 carrying the
 * AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Privince;

class ProvinceFetchThread extends Thread {
	final MyProvinceActivity activity;
	private final Handler handler;
	private final String token;
	private final String userGuid;

	ProvinceFetchThread(MyProvinceActivity myProvinceActivity,
			String userGuid, String token, Handler handler) {
		this.activity = myProvinceActivity;
		this.userGuid = userGuid;
		this.token = token;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// ProvinceListHandler acts only on what 1; the 0 and -1 messages merely dismiss its
			// loading dialog.
			Privince result = SmartbusApi.getAreaData(userGuid, token);
			if (result.getCode() == 100) {
				msg.what = 1;
				msg.obj = result;
			} else {
				msg.what = 0;
				msg.obj = result;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}
}
