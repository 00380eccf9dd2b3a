/*
 * Handles PasswordThread results on the UI thread: it dismisses the loading dialog and re-enables
 * commit. On server code 100 it shows the message and closes the screen.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class PasswordHandler extends Handler {
	final MyPasswordActivity activity;

	PasswordHandler(MyPasswordActivity myPasswordActivity) {
		this.activity = myPasswordActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		activity.btnCommit.setEnabled(true);
		if (msg.what == 1) {
			activity.result = (Base) msg.obj;
			if (activity.result.getCode() == 100) {
				ToastUtils.showToast(activity.getBaseContext(),
						activity.result.getMsg());
				activity.finish();
			}
		} else if (msg.what == 0 && msg.obj != null) {
			activity.result = (Base) msg.obj;
			// Failures with codes 101 and above are shown; lower codes pass silently.
			if (activity.result.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(),
						activity.result.getMsg());
			}
		} else {
			((AppException) msg.obj).makeToast(activity);
		}
	}
}
