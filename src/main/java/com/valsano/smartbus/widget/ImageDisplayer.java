/*
 * Universal Image Loader displayer that shows each loaded bitmap as a circle through
 * RoundedDrawable. The radius is passed on as that drawable's padding, so it shrinks the circle
 * rather than setting its size.
 */
package com.valsano.smartbus.widget;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageDisplayer implements BitmapDisplayer
{
	protected final int radius;

	public ImageDisplayer()
	{
		this(0);
	}

	public ImageDisplayer(int radius)
	{
		this.radius = radius;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom)
	{
		// Only ImageView targets are accepted; any other ImageAware fails right away.
		if (!(imageAware instanceof ImageViewAware))
		{
			throw new IllegalArgumentException(
					"ImageAware should wrap ImageView. ImageViewAware is expected.");
		}
		imageAware.setImageDrawable(new RoundedDrawable(bitmap, radius));
	}
}
