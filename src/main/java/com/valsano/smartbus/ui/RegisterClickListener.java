/*
 * Handles clicks on the registration screen: back, submit, password visibility toggle, code
 * request and opening the user agreement in WebActivity. Submit and code request run their checks
 * in order and stop at the first failure, showing a toast and focusing the field at fault. Only
 * when every check passes do they disable their button and call activity.register or
 * activity.requestCode. The entered mobile, code and invite code are written into RegisterActivity
 * fields rather than kept locally. The touch listener only logs.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class RegisterClickListener implements View.OnClickListener, View.OnTouchListener {
	final RegisterActivity activity;

	RegisterClickListener(RegisterActivity ra) {
		this.activity = ra;
	}

	/**
	 * Set only when register is pressed, and kept here rather than on the activity.
	 */
	private String password;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.register_button:
			// Password and code are trimmed, but mobile and invite code are kept as typed; mobile
			// is trimmed only for the emptiness test.
			password = activity.passwordEdit.getText().toString().trim();
			activity.code = activity.codeEdit.getText().toString().trim();
			activity.mobile = activity.mobileEdit.getText().toString();
			activity.inviteCode = activity.inviteEdit.getText().toString();
			// Checks run in this order: mobile present, mobile format, code present, password
			// present, password length. The first one that fails ends the click.
			if (activity.mobile == null || activity.mobile.trim().equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入手机号码！");
				activity.mobileEdit.requestFocus();
				return;
			}
			if (!TextHelper.isPhoneNumber(activity.mobile)) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入正确的手机号码！");
				activity.mobileEdit.requestFocus();
				return;
			}
			if (activity.code.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入短信验证码！");
				activity.codeEdit.requestFocus();
				return;
			}
			if (password == null || password.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入登录密码！");
				activity.passwordEdit.requestFocus();
				return;
			}
			// Both bounds are inclusive: 6 and 16 characters pass, while 5 or 17 are rejected.
			if (password.length() < 6 || password.length() > 16) {
				ToastUtils.showToast(activity.getBaseContext(), "请设置6到16个字符的密码！");
				activity.passwordEdit.requestFocus();
				return;
			}
			// Disabling the button first stops repeat taps from starting a second registration;
			// RegisterHandler turns it back on when a result arrives.
			activity.registerButton.setEnabled(false);
			activity.register(activity.mobile, password, activity.code,activity.inviteCode);
			break;
			
		case R.id.password_toggle:
			// If passwordVisible is true, the field switches to plain text and the flag becomes
			// false. If it is false, the field switches to masked text and the flag becomes true.
			if (activity.passwordVisible) {
				activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				activity.passwordToggle.setBackgroundResource(R.drawable.ic_view_toggle);
			} else {
				activity.passwordEdit
						.setTransformationMethod(PasswordTransformationMethod.getInstance());
				activity.passwordToggle.setBackgroundResource(R.drawable.ic_view_toggle_focused);
			}
			activity.passwordVisible = !activity.passwordVisible;
			activity.passwordEdit.postInvalidate();
			// After the transformation changes, the cursor is placed after the last character of
			// the text.
			CharSequence etable = activity.passwordEdit.getText();
			if (etable instanceof Spannable) {
				Selection.setSelection((Spannable) etable, etable.length());
			}
			break;
		case R.id.code_button:
			activity.mobile = activity.mobileEdit.getText().toString();
			if (activity.mobile == null || activity.mobile.trim().equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入手机号码！");
				activity.mobileEdit.requestFocus();
				return;
			}
			if (!TextHelper.isPhoneNumber(activity.mobile)) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入正确的手机号码！");
				activity.mobileEdit.requestFocus();
				return;
			}
			// Any code typed earlier is dropped from activity.code before a new one is requested.
			// The button stays disabled until RegisterHandler or the countdown enables it.
			activity.code = "";
			activity.codeButton.setEnabled(false);
			activity.requestCode(activity.mobile);
			break;
		// Both user_service views open the same agreement page, with the same title and isClose
		// "0".
		case R.id.user_service:
			intent.setClass(activity, WebActivity.class);
			bundle.putString("url", "http://push.busapp.example:9999/UserCenter/protocol.html");
			bundle.putString("name","用户服务协议");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.user_service_textview:
			intent.setClass(activity, WebActivity.class);
			bundle.putString("url", "http://push.busapp.example:9999/UserCenter/protocol.html");
			bundle.putString("name","用户服务协议");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only register_button touches are logged. Returning false leaves every touch unconsumed,
		// so onClick still runs.
		if (v.getId() == R.id.register_button) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Log.d("test", "cansal button ---> cancel");
			}
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Log.d("test", "cansal button ---> down");
			}
		}
		return false;
	}
}
