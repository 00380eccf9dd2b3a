/*
 * Keeps the order number for the receipt dialog and passes it to MyOrderActivity.confirmReceipt
 * only on confirm; dismiss and cancel do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

// 我的订单：确认收货对话框
class ReceiptDialogCallback implements DialogCallback {
	final MyOrderActivity activity;
	private final String orderNo;

	ReceiptDialogCallback(MyOrderActivity activity, String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
		activity.confirmReceipt(orderNo);
	}

	@Override
	public void onCancel() {
	}
}
