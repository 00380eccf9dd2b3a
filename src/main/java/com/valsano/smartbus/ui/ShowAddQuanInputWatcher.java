/*
 * Counts down the characters left in ShowAddQuanActivity's contentEdit against maxLength and cuts
 * input past it. onTextChanged stores the newest text, which afterTextChanged then checks.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;

import com.valsano.smartbus.util.Logger;

import java.io.UnsupportedEncodingException;

class ShowAddQuanInputWatcher implements TextWatcher {

	final ShowAddQuanActivity activity;
	ShowAddQuanInputWatcher(ShowAddQuanActivity activity) {
		this.activity=activity;
	}
	private CharSequence text;// 输入字符
	private int selectionStart;// 输入字符开始位置
	private int selectionEnd;// 输入字符结束位置

	@Override
	public void afterTextChanged(Editable s) {

		int mTextNum = 0;
		try {
			mTextNum = s.toString().getBytes("").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int number = mTextNum / 2;
		// For example, a maxLength of 50 with 52 characters typed gives -2, which is shown until
		// the cut below shortens the text.
		int last = activity.maxLength - s.length();
		activity.countText.setText("" + last);
		Spanned text_space = Html
				.fromHtml("您还可以输入<font color='#da4f4f'>" + last + "");
		activity.countText.setText(text_space);
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();

		int num = 0;
		try {
			num = text.toString().getBytes("").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The cut is wrapped so that any exception from deleting or restoring the cursor is
		// logged, together with num, instead of leaving the watcher.
		try {
			// Over the limit, the character before the cursor is removed and the text and cursor
			// are set back; setText runs this watcher again on the shorter text.
			if (text.length() > activity.maxLength) {
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionEnd;
				activity.contentEdit.setText(s);
				activity.contentEdit.setSelection(tempSelection);
			}
		} catch (Exception e) {
			Logger.error(e.toString() + num);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		text = s;
	}
}
