/*
 * Dialog callback for an expired order. Both confirm and cancel close MyOrderPayActivity, and only
 * dismiss leaves it open.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

// 订单支付：订单已失效，确认重新下单或取消都离开本页
class ExpiredDialogListener implements DialogCallback {
	final MyOrderPayActivity activity;

	ExpiredDialogListener(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
		activity.finish();
	}

	@Override
	public void onCancel() {
		activity.finish();
	}
}
