/*
 * Asks the server through PayVirtualOrder to confirm payment of orderId for MyOrderPayActivity.
 * Code 100 sends what 0 with "1" to the activity's handler and returns. Any other code, or an
 * AppException, is shown in a dialog posted through runOnUiThread rather than the handler.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;

// 订单支付：请服务器确认订单已付；只有服务器确认（100）才转到支付结果
class QueryOrderStatusThread extends Thread {
	final MyOrderPayActivity activity;
	private final String orderId;

	QueryOrderStatusThread(MyOrderPayActivity activity, String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		String text;
		try {
			Base entity = ApiUserCenter.PayVirtualOrder(activity.appContext, activity.userData.getUserGuid(), activity.userData.getToken(), orderId);
			if (entity.getCode() == 100) {
				activity.handler.obtainMessage(0, "1").sendToTarget();
				return;
			}
			text = entity.getMsg();
		} catch (AppException e) {
			text = e.toString();
		}
		final String message = text;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.showMessageDialog("2", message, "知道了");
			}
		});
	}
}
