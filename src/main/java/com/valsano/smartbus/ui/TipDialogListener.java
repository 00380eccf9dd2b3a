/*
 * DialogCallback for the order-pay tip dialog whose three callbacks are all empty, so dismissing,
 * confirming or cancelling triggers nothing beyond the dialog itself.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

// 订单支付提示框：只关闭
class TipDialogListener implements DialogCallback {
	final MyOrderPayActivity activity;

	TipDialogListener(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
	}

	@Override
	public void onCancel() {
	}
}
