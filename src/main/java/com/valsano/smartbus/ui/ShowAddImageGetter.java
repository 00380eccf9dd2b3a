/*
 * Turns each img source in HTML for ShowAddActivity into the drawable whose resource id is the
 * source parsed as a decimal integer, bounded to its intrinsic size.
 */
package com.valsano.smartbus.ui;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ShowAddImageGetter implements Html.ImageGetter {
	final ShowAddActivity activity;

	ShowAddImageGetter(ShowAddActivity ra) {
		this.activity = ra;
	}

	@Override
	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable d = activity.getResources().getDrawable(id);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()); // 这一步必须要做,否则不会显示.
		return d;
	}
}
