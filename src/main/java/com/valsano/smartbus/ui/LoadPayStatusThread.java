/*
 * Runs the Alipay payment for MyOrderPayActivity on a background thread, where the blocking
 * PayTask.pay call has to run. It fetches the pay parameters and stores them in payData before the
 * activity builds and signs the order string. Result status "9000" hands off to
 * QueryOrderStatusThread without a dialog; every other outcome ends in one message dialog on the
 * UI thread.
 */
package com.valsano.smartbus.ui;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.alipay.PayResultParser;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.AlipayMessage;

import java.net.URLEncoder;

// 订单支付：取支付宝参数并调起支付宝，支付宝报告已付后请服务器确认
class LoadPayStatusThread extends Thread {
	final MyOrderPayActivity activity;

	LoadPayStatusThread(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String text;
		try {
			AlipayMessage entity = SmartbusApi.getAlipayToken(activity.userData.getUserGuid(), activity.userData.getToken());
			if (entity.getCode() == 100) {
				activity.payData = entity.data;
				String orderInfo = activity.buildAlipayOrderInfo();
				String sign = String.valueOf(activity.signAlipayContent(orderInfo));
				// The pay string is the order info, then the URL-encoded signature in quotes, then
				// the sign type, joined with "&".
				PayResultParser result = new PayResultParser(new PayTask(activity).pay(orderInfo + "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&" + activity.getAlipaySignType()));
				result.parse();
				if (TextUtils.equals(result.getResultStatus(), "9000")) {
					new QueryOrderStatusThread(activity, activity.orderId).start();
					return;
				}
				text = "支付未完成";
			} else {
				text = entity.getMsg();
			}
		} catch (Exception e) {
			// Any exception, including encoding or SDK failures, is shown as its toString text.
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
