/*
 * Resolves images in HTML text by treating each image source string as a drawable resource id.
 */
package com.valsano.smartbus.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

class BusRouteImageGetter implements Html.ImageGetter {

	final BusRouteAdapter adapter;

	BusRouteImageGetter(BusRouteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public Drawable getDrawable(String source) {
		// A source that is not a decimal integer throws NumberFormatException.
		int id = Integer.parseInt(source);

		// 根据id从资源文件中获取图片对象
		Drawable d = adapter.currentContext.getResources().getDrawable(id);
		// The bounds give the image its natural size.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return d;
	}
}
