/*
 * Handles replies for the recovery screen. Codes 1 and 0 come from SmsCodeThread, 3 and 2 from
 * VerifyCodeThread, and -1 from either when an exception occurs. A verified code opens
 * ForgetPasswordSecondActivity with the mobile and the code. A sent code starts a 60-second
 * countdown on the send button.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class ForgetPasswordHandler extends Handler {
		ForgetPasswordHandler(ForgetPasswordActivity activity){
			this.activity = activity;
		}
		public void handleMessage(Message msg) {

			if (msg.what == 3) {

				// The next button is re-enabled even when msg.obj is null, in which case no
				// navigation happens.
				activity.nextButton.setEnabled(true);
				if (msg.obj != null) {
					Intent intent = new Intent();
					intent.setClass(activity, ForgetPasswordSecondActivity.class);
					// The code and mobile come from the activity fields set by the click listener;
					// the next screen receives them as extras.
					intent.putExtra("code", activity.code);
					intent.putExtra("mobile", activity.mobile);
					activity.startActivity(intent);
				}
			} else if (msg.what == 2 && msg.obj != null) {
				//验证码验证失败
				Base result = (Base) msg.obj;
				if (result.getCode() >= 101) {
					ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
				}
				activity.nextButton.setEnabled(true);

			} else if (msg.what == 1) {
				if (msg.obj != null) {
					//发送验证码成功
					Toast.makeText(activity.getBaseContext(), "验证码发送成功", Toast.LENGTH_SHORT).show();
					activity.sendCodeButton.setText("60秒");
					activity.sendCodeButton.setEnabled(false);
					activity.sendCodeButton.setBackgroundResource(R.drawable.btn_disable);
					// 60 seconds becomes 60000 ms in 1000 ms steps for SmsCountDownTimer, which
					// re-enables the button when it finishes.
					activity.countdownSeconds = 60;
					SmsCountDownTimer downTimer = new SmsCountDownTimer(activity,activity.countdownSeconds * 1000, 1000);
					downTimer.start();

				}
			} else if (msg.what == 0 && msg.obj != null) {
				// sms验证码发送失败
				Base result = (Base) msg.obj;
				// On a send failure the button is re-enabled; only codes of 101 and above carry a message.
				activity.sendCodeButton.setEnabled(true);
				if (result.getCode() >= 101) {
					ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
				}
			} else if (msg.what == -1 && msg.obj != null) {
				((AppException) msg.obj).makeToast(activity);
				// Both buttons are re-enabled because the exception may come from either request.
				activity.sendCodeButton.setEnabled(true);
				activity.nextButton.setEnabled(true);
			}
		}
		final ForgetPasswordActivity activity;

	}
