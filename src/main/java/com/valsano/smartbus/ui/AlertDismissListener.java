/*
 * Implements DialogCallback with three empty methods, so dismissing, confirming or cancelling the
 * recharge page alert runs no extra code.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

// 充值页提示框：只关闭
class AlertDismissListener implements DialogCallback {
	final MyCashActivity activity;

	AlertDismissListener(MyCashActivity activity) {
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
