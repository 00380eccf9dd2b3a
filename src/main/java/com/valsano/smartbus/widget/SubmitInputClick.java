/*
 * Validates the trimmed text before anything else; only on success does it dismiss the dialog and
 * then call onConfirm with the same dialog.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 输入对话框的提交：输入为空（类型1、2时不是正整数）时提示 error，否则关闭对话框并把输入交给监听者
 */
class SubmitInputClick implements View.OnClickListener {
	private final EditText editText;
	private final int inputType;
	private final String error;
	private final Context context;
	private final Dialog dialog;
	private final DialogCallback listener;

	SubmitInputClick(EditText editText, int inputType, String error, Context context, Dialog dialog,
			DialogCallback listener) {
		this.editText = editText;
		this.inputType = inputType;
		this.error = error;
		this.context = context;
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		String text = editText.getText().toString().trim();
		// For types 1 and 2 the pattern accepts 1 to 999999999: no leading zero, sign or decimals
		// and at most nine digits, so the value fits in an int; "0", "012" and "1000000000" fail.
		if (TextHelper.isBlank(text) || ((inputType == 1 || inputType == 2) && !text.matches("[1-9][0-9]{0,8}"))) {
			ToastUtils.showToast(context, error);
			return;
		}
		dialog.dismiss();
		listener.onConfirm(text, dialog);
	}
}
