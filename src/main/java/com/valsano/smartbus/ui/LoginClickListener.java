/*
 * Handles every tap on the login screen by switching on the tapped view's id and reading or
 * changing state held on the LoginActivity. One branch toggles password masking. Others open the
 * register or forgot-password screens, start QQ login, or close the screen. The login button
 * checks the phone and password fields in order and hands the credentials to loginWithCredentials
 * only when every check passes. The Intent and Bundle are built fresh on each click; only the
 * navigation branches use the Intent.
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

class LoginClickListener implements View.OnClickListener {

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// The branch is chosen by passwordVisible before it is flipped: true switches the field to
		// plain text with the "view" icon, false masks it with the "hide" icon.
		case R.id.password_input_toggle:
			if (activity.passwordVisible) {
				activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				activity.passwordToggle.setBackgroundResource(R.drawable.passwordview);
			} else {
				activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
				activity.passwordToggle.setBackgroundResource(R.drawable.passwordhide);
			}
			// The flag is flipped only after the new method and icon are applied, so the next tap
			// takes the other branch.
			activity.passwordVisible = !activity.passwordVisible;
			activity.passwordEdit.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = activity.passwordEdit.getText();
			// The cast is made only when the field's text is Spannable, because
			// Selection.setSelection needs that type to move the cursor.
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
		case R.id.header_layout_rightview_container:
			intent.setClass(activity, RegisterActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.account_textlayout:
			intent.setClass(activity, ForgetPasswordActivity.class);
			activity.startActivity(intent);
			break;
		// Validation runs as a chain. Each failure shows a toast and moves focus to the offending
		// field. The checks are: phone blank after trimming, then phone not matching
		// TextHelper.isPhoneNumber, then password blank after trimming.
		case R.id.btn_login_login:
			activity.phone = activity.accountEdit.getText().toString();
			if (activity.phone == null || activity.phone.trim().equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "");
				activity.accountEdit.requestFocus();
			} else if (!TextHelper.isPhoneNumber(activity.phone)) {
				ToastUtils.showToast(activity.getBaseContext(), "");
				activity.accountEdit.requestFocus();
			} else {
				// The password is trimmed both for the empty check and for the value sent, while
				// the phone is passed on exactly as typed.
				activity.password = activity.passwordEdit.getText().toString().trim();
				if (activity.password.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(), "");
					activity.passwordEdit.requestFocus();
				} else {
					activity.loginWithCredentials(activity.phone, activity.password, true);
				}
			}
			break;
		case R.id.btn_share_unlogin_qq_button:
			activity.loginWithQq();
			break;
		case R.id.header_layout_leftview_container:
			activity.finish();
			break;
		}
	}

	final LoginActivity activity;
}
