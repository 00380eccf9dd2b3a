/*
 * Receives results from SendCodeThread and BindMobileThread on the UI thread and updates
 * MyMobileSecondActivity. The what codes are shared between the two threads. 1 and 0 mean
 * send-code success and failure, 3 and 2 mean bind success and failure, and -1 means an exception
 * from either, which re-enables both buttons.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class MobileSecondHandler extends Handler {
	final MyMobileSecondActivity activity;

	MobileSecondHandler(MyMobileSecondActivity myMobileSecondActivity) {
		this.activity = myMobileSecondActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 3) {
			activity.btnCommit.setEnabled(true);
			Base result = (Base) msg.obj;
			if (result != null) {
				// On success the new mobile goes back to the caller with result code 1 and the
				// screen closes; BindMobileThread has already written the same property.
				activity.appContext.setProperty("user.mobile", activity.mobile);
				ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
				Intent intent = new Intent();
				intent.putExtra("mobile", activity.mobile);
				activity.setResult(1, intent);
				activity.finish();

			}

		} else if (msg.what == 2 && msg.obj != null) {
			activity.btnCommit.setEnabled(true);
			Base result = (Base) msg.obj;
			// Failure messages are shown only for server codes 101 and above.
			if (result.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
			}

		} else if (msg.what == 1) {
			Base result = (Base) msg.obj;
			if (result != null) {
				ToastUtils.showToast(activity.getBaseContext(), "验证码发送成功！");
				activity.btnSendCode.setText("60秒");
				activity.btnSendCode.setEnabled(false);
				activity.btnSendCode.setBackgroundResource(R.drawable.graywhite_radius);
				// A fresh 60-second timer ticking every second starts here, and the button stays
				// disabled until its onFinish.
				activity.seconds = 60;
				CodeCountDownTimer timer = new CodeCountDownTimer(activity,
						60000, 1000);
				timer.start();
			}
		} else if (msg.what == 0 && msg.obj != null) {
			Base result = (Base) msg.obj;
			activity.btnSendCode.setEnabled(true);
			// A failure re-enables the send button so the user can retry.
			if (result.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
			activity.btnSendCode.setEnabled(true);
			activity.btnCommit.setEnabled(true);
		}
	}
}
