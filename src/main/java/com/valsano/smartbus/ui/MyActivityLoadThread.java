/*
 * Background thread that loads user-centre data with the activity's userGuid and token and posts
 * one Message to the supplied handler. The response code 100 gives what=1, other codes give
 * what=0, and an AppException gives what=-1 with the exception as obj.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.UserCenter;

/**
 * Thread that performs the actual call to the server.
 */
class MyActivityLoadThread extends Thread {

	/**
	 * The handler is injected rather than read from the activity, so the caller chooses which
	 * Handler receives the result.
	 */
	MyActivityLoadThread(MyActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			UserCenter userInfo = SmartbusApi.getUserCenter(activity.appContext, activity.userGuid, activity.token);
			if (userInfo.getCode() == 100) {
				msg.what = 1;
				msg.obj = userInfo;
			} else {
				msg.what = 0;
				msg.obj = userInfo;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}

	private final Handler handler;

	final MyActivity activity;

}
