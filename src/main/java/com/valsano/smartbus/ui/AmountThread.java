/*
 * Runs the amounts request on its own thread with the activity's user guid and token, then hands
 * the result to the activity's handler: what is 9 with the Amount when the code is 100, 8 with it
 * for any other code, and -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Amount;

// 积分商城：取金币、钻石与红包上限
class AmountThread extends Thread {
	final MyDiamondsNewActivity activity;

	AmountThread(MyDiamondsNewActivity activity) {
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
