/*
 * Dialog callback that closes MyOrderPayActivity when the user confirms. Dismissing or cancelling
 * leaves the page open.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

// 订单支付：确认放弃支付则离开本页
class CancelDialogListener implements DialogCallback {
	final MyOrderPayActivity activity;

	CancelDialogListener(MyOrderPayActivity activity) {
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
	}
}
