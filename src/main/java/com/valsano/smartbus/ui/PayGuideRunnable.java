/*
 * Shows the payment guide dialog on MyOrderPayActivity and only then stores isGuidedPay as true in
 * the position preferences.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.PrefsUtils;

// 订单支付：首次进入时的操作提示
class PayGuideRunnable implements Runnable {
	final MyOrderPayActivity activity;

	PayGuideRunnable(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showMessageDialog("2", "请选择支付方式，阅读并同意支付协议后确认支付", "知道了");
		PrefsUtils.putPref(activity.getApplication(), "position", "isGuidedPay", true);
	}
}
