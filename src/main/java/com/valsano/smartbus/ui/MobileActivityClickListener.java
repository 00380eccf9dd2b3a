/*
 * Handles taps on MyMobileActivity: back closes it, the login button validates phone and password
 * before calling activity.login, and the eye button toggles password visibility. Validated values
 * are written to the activity's mobile and password fields, and login receives them from there.
 * Each failed check shows a toast, focuses the offending field and breaks out without calling
 * login.
 */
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

class MobileActivityClickListener implements View.OnClickListener {
	final MyMobileActivity activity;

	MobileActivityClickListener(MyMobileActivity myMobileActivity) {
		this.activity = myMobileActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btnBack:
			activity.finish();
			break;
		case R.id.btnLogin:
			activity.mobile = activity.etMobile.getText().toString();
			// Whitespace-only input counts as empty, but the untrimmed text is what gets validated
			// and passed to login.
			if(activity.mobile==null || activity.mobile.trim().equals("")){
				ToastUtils.showToast(activity.getBaseContext(), "请输入手机号码！");
				activity.etMobile.requestFocus();
				break;
			}
			if (!TextHelper.isPhoneNumber(activity.mobile)) {
				ToastUtils.showToast(activity.getBaseContext(), "手机号码输入错误！");
				activity.etMobile.requestFocus();
				break;
			}
			activity.password = activity.etPassword.getText().toString();
			// The password is not trimmed, so a string of spaces passes this check.
			if (activity.password.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入登录密码！");
				activity.etPassword.requestFocus();
				break;
			}
			// Disabling the button prevents a second submission while login runs; this listener
			// never re-enables it.
			activity.btnLogin.setEnabled(false);
			activity.login(activity.mobile, activity.password, true);
			break;
		case R.id.visible_btn:
			// passwordHidden holds the current state: when true, the text is revealed and the icon
			// switches to visible_img, then the flag is flipped below.
			if (activity.passwordHidden) {
				activity.etPassword.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				activity.btnVisible.setBackgroundResource(R.drawable.visible_img);
			} else {
				activity.etPassword.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				activity.btnVisible.setBackgroundResource(R.drawable.hidden_img);

			}
			activity.passwordHidden = !activity.passwordHidden;
			activity.etPassword.postInvalidate();
			// Swapping the transformation method can move the cursor, so it is placed back after
			// the last character.
			CharSequence etext = activity.etPassword.getText();
			if (etext instanceof Spannable) {
				Spannable spanText = (Spannable) etext;
				Selection.setSelection(spanText, etext.length());
			}
			break;
		}
	}
}
