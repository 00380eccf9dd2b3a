/*
 * Endless image carousel on Gallery: start stores images from URLs, or resource ids when urls is
 * null, builds one dot per image and, for two or more images, jumps to a far-in position and
 * schedules GalleryTimerTask every switchTime ms. The adapter reports Integer.MAX_VALUE items for
 * two or more images and reduces each position with position % count, so dots, titles and the
 * click callback all use that page number. stopTimer, called by start and by onDetachedFromWindow,
 * cancels the Timer and removes message 1 from scrollHandler.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Timer;

/**
 * 自动轮播的图片画廊：图片来自网址（或本地图片），底部圆点指示当前页，点击图片回调页号
 */
public class MyPagerGalleryView extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener
{
	Handler scrollHandler = new GalleryScrollHandler(this);
	private Timer timer;
	/**
	 * When both urls and imageIds are given, urls wins for both count and display.
	 */
	private String[] urls;
	private int[] imageIds;
	private int count;
	private LinearLayout dotLayout;
	private int dotFocused;
	private int dotNormal;
	private TextView titleView;
	private String[] titles;
	private OnAdItemClickListener adItemClickListener;

	public MyPagerGalleryView(Context context)
	{
		super(context);
	}

	public MyPagerGalleryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void start(Context context, String[] urls, int[] imageIds, int switchTime, LinearLayout dotLayout,
			int dotFocused, int dotNormal, TextView titleView, String[] titles)
	{
		// Stopping first lets start be called again without an earlier Timer still firing.
		stopTimer();
		this.urls = urls;
		this.imageIds = imageIds;
		this.dotLayout = dotLayout;
		this.dotFocused = dotFocused;
		this.dotNormal = dotNormal;
		this.titleView = titleView;
		this.titles = titles;
		count = urls != null ? urls.length : (imageIds != null ? imageIds.length : 0);
		setSpacing(0);
		setAdapter(new GalleryImageAdapter(context));
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		if (dotLayout != null)
		{
			dotLayout.removeAllViews();
			for (int i = 0; i < count; i++)
			{
				ImageView dot = new ImageView(context);
				dot.setPadding(4, 0, 4, 0);
				// The first dot starts focused; onItemSelected moves the focus as the selection
				// changes.
				dot.setImageResource(i == 0 ? dotFocused : dotNormal);
				dotLayout.addView(dot);
			}
		}
		if (count > 1)
		{
			// count * 1000 leaves room to scroll backwards and is a multiple of count, so page 0
			// shows first: 4 images start at position 4000.
			setSelection(count * 1000);
			timer = new Timer();
			// The first switch comes after switchTime ms, then one every switchTime ms.
			timer.schedule(new GalleryTimerTask(this), switchTime, switchTime);
		}
	}

	/**
	 * Same as start, with the same arguments.
	 */
	public void init(Context context, String[] urls, int[] imageIds, int switchTime, LinearLayout dotLayout,
			int dotFocused, int dotNormal, TextView titleView, String[] titles)
	{
		start(context, urls, imageIds, switchTime, dotLayout, dotFocused, dotNormal, titleView, titles);
	}

	public void setMyOnItemClickListener(OnAdItemClickListener listener)
	{
		this.adItemClickListener = listener;
	}

	private void stopTimer()
	{
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		scrollHandler.removeMessages(1);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		stopTimer();
		super.onDetachedFromWindow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (adItemClickListener != null && count > 0)
		{
			// Reports the page, not the raw position: position 4005 with 4 images gives page 1.
			adItemClickListener.onPageSelected(position % count);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if (count == 0)
		{
			return;
		}
		int page = position % count;
		if (dotLayout != null)
		{
			for (int i = 0; i < dotLayout.getChildCount(); i++)
			{
				((ImageView) dotLayout.getChildAt(i)).setImageResource(i == page ? dotFocused : dotNormal);
			}
		}
		// If titles is shorter than count, later pages leave the title text as it was.
		if (titleView != null && titles != null && page < titles.length)
		{
			titleView.setText(titles[page]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	private class GalleryImageAdapter extends BaseAdapter
	{
		private final Context context;

		GalleryImageAdapter(Context context)
		{
			this.context = context;
		}

		@Override
		public int getCount()
		{
			// With zero or one image the count is real, so there is no endless scrolling and no
			// timer.
			return count > 1 ? Integer.MAX_VALUE : count;
		}

		@Override
		public Object getItem(int position)
		{
			// Reduces to a page; with count 0 getCount is 0, so this is only reached when count >
			// 0.
			return position % count;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled view is reused only when it is an ImageView.
			ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			int page = position % count;
			if (urls != null)
			{
				// Universal Image Loader's displayImage fills the view from the URL.
				ImageLoader.getInstance().displayImage(urls[page], imageView);
			}
			else
			{
				imageView.setImageResource(imageIds[page]);
			}
			return imageView;
		}
	}
}
