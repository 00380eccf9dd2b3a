/*
 * Dispatches on the clicked view's id, and each validation failure shows a toast, focuses the bad
 * field and stops. Both send-code and submit re-read the phone field, so an edit made after the
 * code was sent is what gets submitted.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 绑定手机号页面的点击：返回、发送验证码、提交。填了密码时注册新账号并绑定第三方账号，否则把第三方账号绑到已有手机号
 */
class BindingPhoneClickListener implements View.OnClickListener {
	final BindingPhoneActivity activity;

	BindingPhoneClickListener(BindingPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header:
			activity.finish();
			break;
		case R.id.phone_layout:
			activity.phoneInput.requestFocus();
			break;
		case R.id.send_code_button:
			activity.phoneNumber = activity.phoneInput.getText().toString().trim();
			if (!TextHelper.isPhoneNumber(activity.phoneNumber)) {
				ToastUtils.showToast(activity, "请输入正确的手机号码！");
				activity.phoneInput.requestFocus();
				break;
			}
			// Disabled before the request so repeated taps send no second request, and nothing in
			// this listener enables it again.
			activity.sendCodeButton.setEnabled(false);
			activity.requestSmsCode(activity.phoneNumber);
			break;
		case R.id.submit_button:
			activity.phoneNumber = activity.phoneInput.getText().toString().trim();
			activity.smsCode = activity.codeInput.getText().toString().trim();
			String password = activity.passwordInput.getText().toString().trim();
			if (!TextHelper.isPhoneNumber(activity.phoneNumber)) {
				ToastUtils.showToast(activity, "请输入正确的手机号码！");
				activity.phoneInput.requestFocus();
				break;
			}
			if (activity.smsCode.equals("")) {
				ToastUtils.showToast(activity, "请输入短信验证码！");
				activity.codeInput.requestFocus();
				break;
			}
			activity.submitButton.setEnabled(false);
			// loginType is passed as its decimal text.
			String optType = String.valueOf(activity.loginType);
			// The password is not checked for length or content, so any non-empty text takes the
			// registration path.
			if (password.equals("")) {
				activity.bindPhoneNumber(activity.phoneNumber, optType, "", activity.smsCode);
			} else {
				activity.bindThirdPartyAccount(activity.phoneNumber, optType, password,
						activity.openId, activity.unionId, activity.smsCode);
			}
			break;
		}
	}
}
