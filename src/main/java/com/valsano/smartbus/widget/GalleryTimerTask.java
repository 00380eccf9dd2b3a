/*
 * Runs on a Timer thread and only sends message 1 to scrollHandler, so the scrolling itself
 * happens on that handler's thread.
 */
package com.valsano.smartbus.widget;

import java.util.TimerTask;

class GalleryTimerTask extends TimerTask
{
	final MyPagerGalleryView gallery;

	GalleryTimerTask(MyPagerGalleryView gallery)
	{
		super();
		this.gallery = gallery;
	}
	@Override
	public void run()
	{
		gallery.scrollHandler.sendMessage(gallery.scrollHandler.obtainMessage(1));
	}
}
