/*
 * Fetches the user's coin and diamond amounts off the UI thread and posts to MyCashActivity's
 * handler: what 9 with the Amount for code 100, 8 with the Amount for any other code, and -1 with
 * the AppException on failure.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Amount;

// 充值页：取金币、钻石
class LoadAmountsThread extends Thread {
	final MyCashActivity activity;

	LoadAmountsThread(MyCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Amount entity = SmartbusApi.getAmounts(activity.userData.getUserGuid(), activity.userData.getToken());
			msg.what = entity.getCode() == 100 ? 9 : 8;
			msg.obj = entity;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
