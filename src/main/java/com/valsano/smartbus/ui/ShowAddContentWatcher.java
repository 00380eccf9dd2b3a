/*
 * Keeps ShowAddActivity's preview and character counter in step with contentEdit, and cuts input
 * that goes past maxLength.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;

class ShowAddContentWatcher implements TextWatcher {

	final ShowAddActivity activity;
	ShowAddContentWatcher(ShowAddActivity activity) {
		this.activity=activity;
	}
	private CharSequence text;// 输入字符
	private int selectionStart;// 输入字符开始位置
	private int selectionEnd;// 输入字符结束位置

	@Override
	public void afterTextChanged(Editable s) {

		// Builds two forms of the same text: one with expression codes turned into image markup
		// for the preview, and one with placeholders that is used for counting. The count and the
		// limit check therefore use the placeholder form, not the raw codes.
		String showContent = TextHelper.expressionCodeToImage(s
				.toString());
		Logger.error(showContent);
		String contentSimple = TextHelper.expressionCodeToPlaceholder(s
				.toString());
		// textImageGetter resolves the image tags produced above while the HTML is parsed into the
		// preview.
		activity.contentPreview.setText(Html.fromHtml(showContent, activity.textImageGetter,
				null));
		Spanned text_space = Html.fromHtml(contentSimple.length() + "/"
				+ activity.maxLength + "");
		activity.contentCountText.setText(text_space);
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		// When the placeholder form is over the limit, the character before the cursor is removed,
		// the text is set back and the cursor is restored. setText runs this watcher again, which
		// recounts the shorter text.
		if (contentSimple.length() > activity.maxLength) {
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.contentEdit.setText(s);
			activity.contentEdit.setSelection(tempSelection);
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
