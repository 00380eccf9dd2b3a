/*
 * Confirm-receipt dialog callback that submits the captured order number on a new thread.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.widget.DialogCallback;

// 订单详情：确认收货对话框，确认后提交（3/2）
class ConfirmReceiptCallback implements DialogCallback {
	final MyOrderInfoActivity activity;
	private final String osn;

	ConfirmReceiptCallback(MyOrderInfoActivity activity, String osn) {
		this.activity = activity;
		this.osn = osn;
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
		// onConfirm runs on the UI thread, so the network call is moved to a worker thread.
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					Base entity = ApiUserCenter.CompletedProOrderData(activity.appContext, osn, activity.userData.getUserGuid(), activity.userData.getToken());
					// Server code 100 gives what 3 and any other code gives what 2, with the
					// entity attached. An AppException is sent as what -1.
					msg.what = entity.getCode() == 100 ? 3 : 2;
					msg.obj = entity;
				} catch (AppException e) {
					msg.what = -1;
					msg.obj = e;
				}
				// Each path sends exactly one message to MyOrderInfoActivity's handler.
				activity.handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onCancel() {
	}
}
