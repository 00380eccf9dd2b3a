/*
 * Background thread that sends the chosen pay type for the logged-in user. It only logs the reply,
 * prefixed with pid. A failure prints a stack trace, and the screen gets no result either way.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.Logger;

// 订单支付：记下本次使用的支付方式
class SubmitPaymentThread extends Thread {
	final MyOrderPayActivity activity;
	private final String pid;
	private final String paytype;

	SubmitPaymentThread(MyOrderPayActivity activity, String pid, String paytype) {
		this.activity = activity;
		this.pid = pid;
		this.paytype = paytype;
	}

	@Override
	public void run() {
		try {
			// pid is not sent to the server. It appears only in the log line.
			Base entity = ApiUserCenter.SetPayWayData(activity.appContext, activity.userData.getUserGuid(), activity.userData.getToken(), paytype);
			Logger.info(pid + ":" + entity.getMsg());
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
}
