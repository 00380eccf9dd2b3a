/*
 * Fetches MyOrderActivity's orders for one order state off the UI thread and posts to its handler:
 * what 1 with the MyOrders for code 100, 0 for other codes, and -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.MyOrders;

// 我的订单：按状态取订单
class LoadOrdersThread extends Thread {
	final MyOrderActivity activity;
	private final String orderState;

	LoadOrdersThread(MyOrderActivity activity, String orderState) {
		this.activity = activity;
		this.orderState = orderState;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			MyOrders entity = ApiUserCenter.getMyOrdersList(activity.appContext, activity.userData.getUserGuid(), activity.userData.getToken(), orderState);
			msg.what = entity.getCode() == 100 ? 1 : 0;
			msg.obj = entity;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
