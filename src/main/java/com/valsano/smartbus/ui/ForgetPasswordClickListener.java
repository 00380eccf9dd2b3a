/*
 * Handles clicks on the second password-reset screen. Back closes it, and the two eye blocks
 * switch the new and confirmation passwords between plain and masked text. Submit checks both
 * entries before calling resetPassword on the activity. All state lives in the activity's fields
 * (passwordHidden, confirmPasswordHidden, password, confirmPassword), which this listener both
 * reads and writes.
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
import com.valsano.smartbus.util.ToastUtils;

class ForgetPasswordClickListener implements View.OnClickListener {

	final ForgetPasswordSecondActivity activity;
	
	ForgetPasswordClickListener(
			ForgetPasswordSecondActivity ForgetPasswordSecondActivity) {
		super();
		this.activity = ForgetPasswordSecondActivity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btn_back:
			activity.finish();
			break;
		case R.id.block1:
			// passwordHidden holds the state before the tap. When it is true the text is revealed
			// and the open-eye icon shown, then the flag is flipped so the next tap masks it
			// again.
			if (activity.passwordHidden) {
				activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				activity.passwordEye.setBackgroundResource(R.drawable.psw_opened);

			} else {
				activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				activity.passwordEye.setBackgroundResource(R.drawable.psw_close);
			}
			activity.passwordHidden = !activity.passwordHidden;
			// The field is redrawn after the transformation method changes so the new masking
			// shows at once.
			activity.passwordEdit.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequence = activity.passwordEdit.getText();
			if (charSequence instanceof Spannable) {
				Spannable spanText = (Spannable) charSequence;
				Selection.setSelection(spanText, charSequence.length());
			}
			break;
		// Same toggle as block1, applied to the confirmation field and its own flag.
		case R.id.block2:
			if (activity.confirmPasswordHidden) {
				activity.confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());

				activity.confirmPasswordEye.setBackgroundResource(R.drawable.psw_opened);

			} else {
				activity.confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				activity.confirmPasswordEye.setBackgroundResource(R.drawable.psw_close);
			}
			activity.confirmPasswordHidden = !activity.confirmPasswordHidden;
			activity.confirmPasswordEdit.postInvalidate();
			// 切换后将EditText光标置于末尾
			CharSequence charSequenceString = activity.confirmPasswordEdit.getText();
			if (charSequenceString instanceof Spannable) {
				Spannable spanText = (Spannable) charSequenceString;
				Selection.setSelection(spanText, charSequenceString.length());
			}
			break;
		case R.id.btn_submit:

			// The text is trimmed before every check, so leading or trailing spaces never count
			// toward the length limit or the match, and the trimmed value is what gets submitted.
			activity.password = activity.passwordEdit.getText().toString().trim();
			// An empty entry shows a prompt and moves focus back to the field, and no request is
			// sent.
			if (activity.password == null || activity.password.trim().equals("")) {
				ToastUtils.showToast(activity.getBaseContext(),
						"请输入登录密码！");
				activity.passwordEdit.requestFocus();
			} else if (activity.password.length() >= 6 && activity.password.length() <= 16) {
				activity.confirmPassword = activity.confirmPasswordEdit.getText().toString().trim();
				// The confirmation is read only after the first password passes. It must equal it
				// exactly (case-sensitive) after trimming.
				if (activity.confirmPassword.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(),
							"请输入确认密码！");
					activity.confirmPasswordEdit.requestFocus();
				} else if(!activity.password.equals(activity.confirmPassword)) {
					ToastUtils.showToast(activity.getBaseContext(),
							"确认密码输入错误！");
					activity.confirmPasswordEdit.requestFocus();
				} else{
					// Disabling the button before the call stops further taps from starting
					// another reset.
					activity.submitButton.setEnabled(false);
					// The account and verifyCode come from the activity's fields, next to the new
					// password.
					activity.resetPassword(activity.account, activity.password,activity.verifyCode);
				}
			} else {
				ToastUtils.showToast(activity.getBaseContext(),
						"请设置6到16个字符的密码！");
				activity.passwordEdit.requestFocus();
			}
			break;
		default:
			break;
		}
	}
}
