/*
 * Calls SmartbusApi.getFreeWifiStatus off the UI thread and reports to the activity's
 * baseWebHandler. It sends what 1 for code 100, 0 for any other code, and -1 with the AppException
 * as obj.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseResult;

class ResultFetchThread extends Thread {

	final BaseWebActivity activity;

	ResultFetchThread(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			BaseResult result = SmartbusApi.getFreeWifiStatus();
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
		// The send sits after the try, so both the result path and the AppException path deliver a
		// message.
		activity.baseWebHandler.sendMessage(msg);
	}
}
