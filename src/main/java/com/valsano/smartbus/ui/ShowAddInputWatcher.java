/*
 * Counts down the characters left in danmuEdit against maxDanmuLength and cuts input that exceeds
 * it. onTextChanged saves the latest text, which afterTextChanged reads for the limit check.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;

import java.io.UnsupportedEncodingException;

class ShowAddInputWatcher implements TextWatcher {

	final ShowAddActivity activity;
	ShowAddInputWatcher(ShowAddActivity activity) {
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
		// Remaining is the limit minus the current character count. For example, a limit of 30
		// with 12 characters typed shows 18, and the value goes negative once the text runs past
		// the limit.
		int last = activity.maxDanmuLength - s.length();
		activity.countText.setText("" + last);
		// Replaces the plain number set just above with an HTML version that shows the count in a
		// coloured font.
		Spanned text_space = Html
				.fromHtml("您还可以输入<font color='#da4f4f'>" + last + "");
		activity.countText.setText(text_space);
		selectionStart = activity.danmuEdit.getSelectionStart();
		selectionEnd = activity.danmuEdit.getSelectionEnd();

		int num = 0;
		try {
			num = text.toString().getBytes("").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// text is the sequence last passed to onTextChanged, which TextWatcher calls before
		// afterTextChanged. When it is over the limit, the character before the cursor is deleted
		// and the text and cursor are set back, which runs this watcher again.
		if (text.length() > activity.maxDanmuLength) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.danmuEdit.setText(s);
			activity.danmuEdit.setSelection(tempSelection);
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
