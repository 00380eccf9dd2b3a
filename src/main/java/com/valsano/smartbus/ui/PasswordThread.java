/*
 * Sends the old and new passwords with the user's guid and token off the UI thread. The outcome
 * goes to the activity's handler as what 1 for code 100, what 0 for other codes, or what -1 with
 * the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class PasswordThread extends Thread {
	final MyPasswordActivity activity;
	private final String newPassword;
	private final String oldPassword;

	PasswordThread(MyPasswordActivity myPasswordActivity, String old, String newP) {
		this.activity = myPasswordActivity;
		this.oldPassword = old;
		this.newPassword = newP;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// The passwords come from the constructor rather than the activity fields, so editing
			// the form afterwards does not change a running request.
			Base result = SmartbusApi.modifyPassword(
					activity.user.UserGuid, activity.user.getToken(),
					oldPassword, newPassword);
			if (result.getCode() == 100) {
				msg.what = 1;
				msg.obj = result;
			} else {
				msg.what = 0;
				msg.obj = result;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
