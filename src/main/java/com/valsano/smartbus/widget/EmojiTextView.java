// TextView that shows /sNNN emoji codes as their images.
package com.valsano.smartbus.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valsano.smartbus.util.TextHelper;

public class EmojiTextView extends TextView {
	Context context;

	public EmojiTextView(Context context) {
		super(context);
		this.context = context;
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Null becomes empty text; the emoji codes are converted to markup parsed by Html.fromHtml,
	 * which asks EmojiImageGetter for a drawable for each image tag; no tag handler is given.
	 */
	public void setEmojiText(String text) {
		if (text == null) {
			text = "";
		}
		setText(Html.fromHtml(TextHelper.expressionCodeToImage(text), new EmojiImageGetter(this), null));
	}
}
