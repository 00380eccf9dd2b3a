/*
 * Background thread that fetches the member's activities from the server and reports to the
 * activity's handler. The response code 100 gives what=1, any other code gives what=0, and an
 * AppException gives what=-1. Exactly one message is sent per run.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.MyActivityModel;

/**
 * Thread that performs the actual call to the server.
 */
class MyActivitesLoadThread extends Thread {

	MyActivitesLoadThread(MyActivitesActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// The account string is passed through as the first argument, together with the stored
			// user's guid and token.
			MyActivityModel myActivityModel = SmartbusApi.getMemberActivities(account, activity.user.getUserGuid(), activity.user.getToken());

			if (myActivityModel.getCode() == 100) {
				msg.what = 1;
				msg.obj = myActivityModel;
			} else {
				msg.what = 0;
				msg.obj = myActivityModel;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		// 发送消息到Handler
		activity.handler.sendMessage(msg);
	}

	private final String account;

	final MyActivitesActivity activity;
}
