/*
 * Moves the gallery on by one item for every message, whatever its what code, by faking a 1-pixel
 * scroll and then a right D-pad key press.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

class GalleryScrollHandler extends Handler
{
	final MyPagerGalleryView gallery;

	GalleryScrollHandler(MyPagerGalleryView gallery)
	{
		super();
		this.gallery = gallery;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		gallery.onScroll(null, null, 1, 0);// 通过模拟物体移动，使Gallery自动进行横向滚动
		gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	}
}
