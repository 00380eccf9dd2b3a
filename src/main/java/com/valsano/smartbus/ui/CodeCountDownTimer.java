/*
 * Drives the send-code button's countdown for MyMobileSecondActivity, showing the remaining
 * seconds on each tick and restoring the button when time runs out.
 */
package com.valsano.smartbus.ui;

import android.os.CountDownTimer;

import com.valsano.smartbus.R;

class CodeCountDownTimer extends CountDownTimer {
	final MyMobileSecondActivity activity;

	public CodeCountDownTimer(MyMobileSecondActivity myMobileSecondActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = myMobileSecondActivity;
	}

	@Override
	public void onFinish() {
		// This re-enables the button that MobileSecondHandler disabled when the code was sent.
		activity.btnSendCode.setBackgroundResource(R.drawable.green_radius);
		activity.btnSendCode.setText("获取验证码");
		activity.btnSendCode.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,600 ms left reads as 59 seconds.
		activity.btnSendCode.setText(millisUntilFinished / 1000 + "秒");

	}
}
