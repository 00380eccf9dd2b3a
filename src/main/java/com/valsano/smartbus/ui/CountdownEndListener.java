/*
 * When the payment countdown reaches zero, MyOrderPayActivity shows its expired dialog.
 */
package com.valsano.smartbus.ui;

import cn.iwgang.countdownview.CountdownView;

// 订单支付：倒计时结束即订单失效
class CountdownEndListener implements CountdownView.OnCountdownEndListener {
	final MyOrderPayActivity activity;

	CountdownEndListener(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnd(CountdownView view) {
		activity.showExpiredDialog();
	}
}
