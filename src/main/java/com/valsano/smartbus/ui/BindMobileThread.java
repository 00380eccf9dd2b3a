/*
 * Runs the phone-number change request off the UI thread and reports back to the activity's
 * handler with a Message. The codes are what 3 for server code 100, what 2 for any other code, and
 * what -1 carrying the AppException when the call throws.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class BindMobileThread extends Thread {
	final MyMobileSecondActivity activity;
	private final String code;
	private final String mobile;

	BindMobileThread(MyMobileSecondActivity myMobileSecondActivity,
			String string, String string2) {
		this.activity = myMobileSecondActivity;
		this.code = string;
		this.mobile = string2;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base result = SmartbusApi.modifyPhone(
					activity.user.getUserGuid(), activity.user.getToken(),
					code, mobile, "");
			if (result.getCode() == 100) {
				// The stored mobile is updated here on the worker thread, before
				// MobileSecondHandler receives what 3.
				activity.appContext.setProperty("user.mobile", mobile);
				msg.what = 3;
				msg.obj = result;
			} else {
				msg.what = 2;
				msg.obj = result;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
