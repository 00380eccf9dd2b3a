/*
 * Receives ShowAddSubmitThread's reply on the main thread. what=1 shows the server message and
 * closes the screen. what=0 shows the message and re-enables both send buttons. what=-1 lets the
 * AppException make its own toast and re-enables them.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class ShowAddHandler extends Handler {

	final ShowAddActivity activity;
	ShowAddHandler(ShowAddActivity activity) {
		this.activity =activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed first, whatever the outcome of the message.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (msg.what == 1 && msg.obj != null) {
			Base base = (Base) msg.obj;
			if (base.getCode() == 100) {
				ToastUtils.showToast(activity.getBaseContext(),
						base.getMsg());
				activity.finish();
			}

		} else if (msg.what == 0 && msg.obj != null) {
			Base base = (Base) msg.obj;
			// Only codes of 101 or more produce a toast and re-enable the buttons; lower codes
			// change nothing.
			if (base.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(),
						base.getMsg());
				activity.submitButton.setEnabled(true);
				activity.sendText.setEnabled(true);
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
			activity.submitButton.setEnabled(true);
			activity.sendText.setEnabled(true);
		}
	}
}
