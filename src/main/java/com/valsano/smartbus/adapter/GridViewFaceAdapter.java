// Emoji grid of the compose screen: the 85 emoji images; a cell's tag is its /sNNN code.
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.DisplayUtils;

public class GridViewFaceAdapter extends BaseAdapter {
	private Context context;

	public GridViewFaceAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Fixed at 85 cells, so getItem yields codes /s001 through /s085.
		return 85;
	}

	@Override
	public Object getItem(int position) {
		return String.format("/s%03d", position + 1);
	}

	@Override
	public long getItemId(int position) {
		// Relies on the emoji drawables having consecutive resource ids from emoji_s001, so
		// position 4 maps to emoji_s001 + 4, the fifth image.
		return R.drawable.emoji_s001 + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			int size = DisplayUtils.dp2px(context, 36);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setPadding(6, 6, 6, 6);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageResource((int) getItemId(position));
		// The tag carries the code, e.g. position 11 gives /s012, for a click handler to read
		// back.
		imageView.setTag(getItem(position));
		return imageView;
	}
}
