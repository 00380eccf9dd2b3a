/*
 * Handles taps on MyMobileSecondActivity: the send button validates the phone number and calls
 * sendCode, and the commit button validates the phone and SMS code and calls bindMobile. Each path
 * first stores its inputs in the activity's mobile and code fields and disables its own button,
 * which MobileSecondHandler or the countdown later re-enables.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class MobileSecondClickListener implements View.OnClickListener {
	final MyMobileSecondActivity activity;

	MobileSecondClickListener(MyMobileSecondActivity myMobileSecondActivity) {
		this.activity = myMobileSecondActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			activity.finish();
			break;
		case R.id.btnSend:
			// The send path keeps the untrimmed text, while the commit path trims it.
			activity.mobile = activity.etMobile.getText().toString();
			if(activity.mobile==null || activity.mobile.trim().equals("")){
				ToastUtils.showToast(activity.getBaseContext(), "请输入手机号码！");
				activity.etMobile.requestFocus();
				break;
			}
			if (!TextHelper.isPhoneNumber(activity.mobile)) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入正确的手机号码！");
				activity.etMobile.requestFocus();
				break;
			}
			// The button stays disabled until the handler reports a failure or the countdown
			// finishes.
			activity.btnSendCode.setEnabled(false);
			activity.sendCode(activity.mobile);
			break;
		case R.id.btCommit:
			activity.code = activity.etCode.getText().toString().trim();
			activity.mobile = activity.etMobile.getText().toString().trim();
			if(activity.mobile==null || activity.mobile.trim().equals("")){
				ToastUtils.showToast(activity.getBaseContext(), "请输入手机号码！");
				activity.etMobile.requestFocus();
				break;
			}
			if (!TextHelper.isPhoneNumber(activity.mobile)) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入正确的手机号码！");
				activity.etMobile.requestFocus();
				break;
			}
			// The code is checked only for emptiness, after trimming.
			if (activity.code.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入短信验证码！");
				activity.etCode.requestFocus();
				break;
			}
			activity.btnCommit.setEnabled(false);
			activity.bindMobile(activity.mobile, activity.code);
			break;
		}
	}
}
