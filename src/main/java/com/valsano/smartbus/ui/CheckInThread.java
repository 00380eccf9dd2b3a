/*
 * Runs the member sign-in call off the main thread with the user's guid and token, then posts
 * exactly one Message to activity.handler. It sends what 1 with the Base for code 100, what 0 with
 * the Base for any other code, and what -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class CheckInThread extends Thread {
	final CheckInActivity activity;

	CheckInThread(CheckInActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 返回信息
		Message msg = new Message();
		try {
			Base cb = SmartbusApi.memberSign(
					activity.user.getUserGuid(), activity.user.getToken());
			if (cb.getCode() == 100) {
				msg.what = 1;
				msg.obj = cb;
			} else {
				msg.what = 0;
				msg.obj = cb;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
