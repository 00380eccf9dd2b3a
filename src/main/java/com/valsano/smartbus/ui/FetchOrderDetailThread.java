/*
 * Loads the pay methods for the given state in the background and stores them in
 * MyOrderPayActivity.payTypes.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.PayType;

// 订单支付：取可用支付方式
class FetchOrderDetailThread extends Thread {
	final MyOrderPayActivity activity;
	private final String state;

	FetchOrderDetailThread(MyOrderPayActivity activity, String state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void run() {
		try {
			PayType entity = ApiUserCenter.GetPayData(activity.appContext, state, activity.userData.getUserGuid(), activity.userData.getToken());
			if (entity.getCode() == 100) {
				// Written from the worker thread and only on code 100. Any other code or an
				// AppException leaves the old value, and nothing is posted to the UI.
				activity.payTypes = entity.data;
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}
