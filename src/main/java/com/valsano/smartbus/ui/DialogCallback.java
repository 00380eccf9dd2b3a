/*
 * Points store notice callback in which all three methods do nothing. Its simple name matches the
 * widget interface, so that interface is written fully qualified.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

// 积分商城提示框：只关闭
class DialogCallback implements com.valsano.smartbus.widget.DialogCallback {
	final MyDiamondsNewActivity activity;

	DialogCallback(MyDiamondsNewActivity activity) {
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
