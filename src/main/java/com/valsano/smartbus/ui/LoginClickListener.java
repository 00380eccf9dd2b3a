package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class LoginClickListener implements View.OnClickListener {

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.password_input_toggle:
			if (activity.passwordVisible) {
				activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				activity.passwordToggle.setBackgroundResource(R.drawable.passwordview);
			} else {
				activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				activity.passwordToggle.setBackgroundResource(R.drawable.passwordhide);
			}
			activity.passwordVisible = !activity.passwordVisible;
			activity.passwordInput.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = activity.passwordInput.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
		case R.id.title_setting:
			intent.setClass(activity, RegisterActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.forget_password_link:
			intent.setClass(activity, ForgetPasswordActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.login_button:
			activity.username = activity.usernameInput.getText().toString();
			if (activity.username == null || activity.username.trim().equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "");
				activity.usernameInput.requestFocus();
			} else if (!TextHelper.isPhoneNumber(activity.username)) {
				ToastUtils.showToast(activity.getBaseContext(), "");
				activity.usernameInput.requestFocus();
			} else {
				activity.password = activity.passwordInput.getText().toString().trim();
				if (activity.password.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(), "");
					activity.passwordInput.requestFocus();
				} else {
					activity.loginWithPassword(activity.username, activity.password, true);
				}
			}
			break;
		case R.id.qq:
			activity.startQqLogin();
			break;
		case R.id.title_back:
			activity.finish();
			break;
		}
	}

	final LoginActivity activity;
}
