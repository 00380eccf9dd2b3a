/*
 * Dialog callback that, on confirm, asks MyOrderActivity to cancel the order number captured at
 * construction. Dismiss and cancel do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

// 我的订单：过期订单关闭交易对话框
class CancelDialogCallback implements DialogCallback {
	final MyOrderActivity activity;
	private final String orderNo;

	CancelDialogCallback(MyOrderActivity activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
		activity.cancelOrder(orderNo);
	}

	@Override
	public void onCancel() {
	}
}
