// One page of the emoji panel: a grid cell per emoji of the page.
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valsano.smartbus.entity.ChatEmoji;
import com.valsano.smartbus.util.DisplayUtils;

import java.util.List;

/**
 * Each cell is a bare ImageView built in code, with its holder kept as the view's tag.
 */
public class FaceAdapter extends BaseAdapter {
	private Context context;
	private List<ChatEmoji> emojis;

	public FaceAdapter(Context context, List<ChatEmoji> emojis) {
		this.context = context;
		this.emojis = emojis;
	}

	@Override
	public int getCount() {
		return emojis.size();
	}

	@Override
	public Object getItem(int position) {
		return emojis.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		if (convertView == null) {
			holder = new FaceViewHolder(this);
			holder.faceImage = new ImageView(context);
			// Cells are 36dp square; the padding of 6 is in pixels, not dp.
			int size = DisplayUtils.dp2px(context, 36);
			holder.faceImage.setLayoutParams(new AbsListView.LayoutParams(size, size));
			holder.faceImage.setPadding(6, 6, 6, 6);
			convertView = holder.faceImage;
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		int id = emojis.get(position).getId();
		// An id of 0 gives an empty cell; clearing the drawable matters because a recycled view
		// would otherwise still show the previous emoji.
		if (id == 0) {
			holder.faceImage.setImageDrawable(null);
		} else {
			holder.faceImage.setImageResource(id);
		}
		return convertView;
	}
}
