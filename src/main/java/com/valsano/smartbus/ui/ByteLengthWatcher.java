/*
 * Watches the message input and swaps which of the activity's two buttons is shown after each
 * edit. The text is measured in GB2312 bytes: any non-empty text shows the send button and hides
 * the more button, and empty text does the reverse.
 */
package com.valsano.smartbus.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.io.UnsupportedEncodingException;

/**
 * 输入内容检测
 * */
class ByteLengthWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString();
		int len = 0;
		try {
			// If GB2312 is unsupported, len stays 0, so the more button is shown even when text is
			// present.
			len = str.getBytes("GB2312").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (len >= 1) {
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.moreButton.setVisibility(View.GONE);
		} else {
			activity.moreButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		}

	}

    /**构造函数*/
	private final ShowNewActivity activity;
    ByteLengthWatcher(ShowNewActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 记录上次输入内容
     * */
	private CharSequence lastText;
}
