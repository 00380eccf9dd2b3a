/*
 * On confirm, pays by the channel selected in MyOrderPayActivity's radio buttons.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogCallback;

// 订单支付：确认后按所选方式支付
class ConfirmDialogListener implements DialogCallback {
	final MyOrderPayActivity activity;

	ConfirmDialogListener(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
		// Alipay is checked first. WeChat also requires isWechatAvailable and otherwise only shows
		// a toast. If neither radio is checked, an unsupported-method dialog is shown.
		if (activity.alipayRadio.isChecked()) {
			activity.loadPayStatus();
		} else if (activity.wechatRadio.isChecked()) {
			if (MyOrderPayActivity.isWechatAvailable(activity, activity.wxApi)) {
				activity.checkPayResult();
			} else {
				ToastUtils.showToast(activity, "微信客户端未安装");
			}
		} else {
			activity.showMessageDialog("2", "暂不支持该支付方式", "知道了");
		}
	}

	@Override
	public void onCancel() {
	}
}
