/*
 * Counts down the verification-code resend delay on RegisterActivity's codeButton. Each tick shows
 * the remaining seconds, and when time runs out the button's background, "获取验证码" label and enabled
 * state are restored.
 */
package com.valsano.smartbus.ui;

import android.os.CountDownTimer;

import com.valsano.smartbus.R;

class CodeCountDownTimer2 extends CountDownTimer{
	final RegisterActivity activity;
	public CodeCountDownTimer2(RegisterActivity ra, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = ra;
	}
	@Override
	public void onFinish() {
		activity.codeButton.setBackgroundResource(R.drawable.edit_segment_c);
		activity.codeButton.setText("获取验证码");
		activity.codeButton.setEnabled(true);
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms remaining shows "59秒".
		activity.codeButton.setText(millisUntilFinished/1000 +"秒");
	}
}
