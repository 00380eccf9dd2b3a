/*
 * Validates MyPasswordActivity's password-change form in order: old password, new password, its
 * length, then the confirmation. It calls modifyPassword only when every check passes; back closes
 * the screen.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

class PasswordClickListener implements View.OnClickListener {
	final MyPasswordActivity activity;

	PasswordClickListener(MyPasswordActivity myPasswordActivity) {
		this.activity = myPasswordActivity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btnBack:
			activity.finish();
			break;
		case R.id.btnPasswordCommit:
			// All three fields are trimmed first, so leading and trailing spaces are never part of
			// what is sent.
			activity.oldPassword = activity.etOldPassword.getText().toString().trim();
			activity.newPassword = activity.etNewPassword.getText().toString().trim();
			activity.confirmPassword = activity.etConfirmPassword.getText().toString().trim();
			if (activity.oldPassword.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入原密码！");
				activity.etOldPassword.requestFocus();
				break;
			}
			if (activity.newPassword.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入新密码！");
				activity.etNewPassword.requestFocus();
				break;
			}
			// Length is counted in chars after trimming: a 6-char password passes and a 17-char
			// one fails.
			if (activity.newPassword.length() < 6 || activity.newPassword.length() > 16) {
				ToastUtils.showToast(activity.getBaseContext(), "请设置6到16个字符的密码！");
				activity.etNewPassword.requestFocus();
				break;
			}
			if (activity.confirmPassword.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入确认密码！");
				activity.etConfirmPassword.requestFocus();
				break;
			}
			// The confirmation must match exactly, including case.
			if (!activity.confirmPassword.equals(activity.newPassword)) {
				ToastUtils.showToast(activity.getBaseContext(), "确认密码错误！");
				activity.etConfirmPassword.requestFocus();
				break;
			}
			// PasswordHandler re-enables the button when the result arrives.
			activity.btnCommit.setEnabled(false);
			activity.modifyPassword(activity.oldPassword, activity.newPassword);
			break;
		}
	}
}
