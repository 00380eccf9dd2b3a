/*
 * Handles the reset-password reply from ResetPasswordThread. For what 1 with a result it shows a
 * success toast, opens LoginActivity and closes this screen. For what 0 it shows the server
 * message when the code is 101 or above, and for -1 it shows the exception's toast.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class ResetPasswordHandler extends Handler {
		ResetPasswordHandler(ForgetPasswordSecondActivity activity){
			this.activity = activity;
		}
		public void handleMessage(Message msg) {
			
			// The button is re-enabled before branching, so it is usable again after any outcome.
			activity.submitButton.setEnabled(true);
			if (msg.what == 1) {
				//success
				if (msg.obj != null) {
					ToastUtils.showToast(activity.getBaseContext(), "密码设置成功,请登录!");
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}
			} else if (msg.what == 0 && msg.obj != null) {
				//设置密码失败
				Base result = (Base) msg.obj;
				if (result.getCode() >= 101) {
					ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
				}
			} else if (msg.what == -1 && msg.obj != null) {
				((AppException) msg.obj).makeToast(activity);
			}
		}
		final ForgetPasswordSecondActivity activity;

	}
