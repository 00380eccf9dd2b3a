/*
 * Counts down on the send-code button of the recovery screen. Each tick shows the whole seconds
 * left; on finish the button gets back its normal background and original label and is enabled
 * again.
 */
package com.valsano.smartbus.ui;

import android.os.CountDownTimer;

import com.valsano.smartbus.R;

class SmsCountDownTimer extends CountDownTimer{

		public SmsCountDownTimer(ForgetPasswordActivity activity, long millisInFuture,	long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.activity = activity;
		}

		@Override
		public void onFinish() {
			activity.sendCodeButton.setBackgroundResource(R.drawable.btn_normal);
			activity.sendCodeButton.setText("获取验证码");
			activity.sendCodeButton.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59500 ms left shows as "59秒".
			activity.sendCodeButton.setText(millisUntilFinished/1000 + "秒");
		}
		
		final ForgetPasswordActivity activity;
	}
