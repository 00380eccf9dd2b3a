/*
 * Treats each image source in HTML text as the name of a drawable resource in the app package and
 * returns that drawable enlarged by a quarter.
 */
package com.valsano.smartbus.widget;

import android.graphics.drawable.Drawable;
import android.text.Html;

class EmojiImageGetter implements Html.ImageGetter
{
	final EmojiTextView textView;

	EmojiImageGetter(EmojiTextView textView)
	{
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source)
	{
		int id = textView.getResources().getIdentifier(source, "drawable", textView.context.getPackageName());
		Drawable d = textView.getResources().getDrawable(id);
		// A 40x40 drawable gets 50x50 bounds, and the int cast truncates, so 41 becomes 51.
		d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * 1.25), (int) (d.getIntrinsicHeight() * 1.25));

		return d;
	}
}
