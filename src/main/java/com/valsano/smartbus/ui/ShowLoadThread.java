/*
 * Fetches the current user's show list off the UI thread using activity.user's UserGuid and token.
 * It posts what 1 for server code 100, 0 for any other code, and -1 with the AppException on
 * failure, for ShowHandler to apply.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Show;

class ShowLoadThread extends Thread {
	final ShowActivity activity;
	
	ShowLoadThread(ShowActivity ra) {
		this.activity = ra;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Show show = SmartbusApi.getMyShowList(activity.user.UserGuid,activity.user.getToken());
			if (show.getCode() == 100) {
				msg.what = 1;
				msg.obj = show;
			} else {
				msg.what = 0;
				msg.obj = show;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
	
}
