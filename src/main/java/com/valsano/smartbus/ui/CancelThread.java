/*
 * Asks the server to close one order off the UI thread. It posts what 3 when the server returns
 * code 100, 4 for any other code with the entity attached, or -1 carrying the AppException, to
 * MyOrderActivity's handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;

// 我的订单：关闭交易
class CancelThread extends Thread {
	final MyOrderActivity activity;
	private final String orderId;

	CancelThread(MyOrderActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base entity = ApiUserCenter.DelProOrderData(activity.appContext, orderId, activity.userData.getUserGuid(), activity.userData.getToken());
			msg.what = entity.getCode() == 100 ? 3 : 4;
			msg.obj = entity;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
