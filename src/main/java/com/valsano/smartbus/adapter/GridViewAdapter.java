// Pictures of one 晒单 row, loaded from their image addresses.
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valsano.smartbus.entity.ShowOrder$Results$ShowOrderList$ImgModel;
import com.valsano.smartbus.util.DisplayUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private Context context;
	private List<ShowOrder$Results$ShowOrderList$ImgModel> list;
	/**
	 * One options set per adapter: the same drawable shows while loading and on failure, images
	 * are cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of four, with
	 * no alpha.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(2130838211).showImageOnFail(2130838211)
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public GridViewAdapter(Context context, List<ShowOrder$Results$ShowOrderList$ImgModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no pictures instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is; displayImage puts the loading image in first, so a
		// reused cell does not keep showing the old picture.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Each cell fills the column width at a fixed 90dp height, and CENTER_CROP fills it
			// without distortion.
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 90)));
		}
		ImageLoader.getInstance().displayImage(list.get(position).getImgsrc(), imageView, options);
		return imageView;
	}
}
