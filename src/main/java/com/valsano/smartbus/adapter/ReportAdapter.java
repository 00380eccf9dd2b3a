/*
 * Feeds a ListView with rows built from a ShowReport list, each row showing the item's content
 * text beside a radio button. The list passed to the constructor is kept and changed in place.
 * AddMoreData appends to it and InsertData prepends to it, and both then call notifyDataSetChanged
 * so the ListView redraws. getView reuses a recycled row only when that row's id is
 * R.id.custominfo. Otherwise it inflates a new row and caches its child views in a
 * ReportViewHolder stored as the row's tag.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.ShowReport;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
	private Context currentContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference to the caller's list, so getCount, getItem and getView read whatever that
	 * list holds at redraw time.
	 */
	public List<ShowReport> list;
	ListView listView;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	int checkedIndex = -1;

	public ReportAdapter(Context context, List<ShowReport> orders,
			ListView listView) {
		currentContext = context;
		this.listView = listView;
		list = orders;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void AddMoreData(List<ShowReport> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public List<ShowReport> GetData() {
		return this.list;
	}

	/**
	 * Inserts the batch at index 0 in its own order, so [a, b] plus [x, y] becomes [x, y, a, b],
	 * and every older item's position grows by the batch size.
	 */
	public void InsertData(List<ShowReport> list) {
		this.list.addAll(0, list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so an item's id changes whenever InsertData shifts it.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder viewHolder;
		ShowReport model = this.list.get(position);
		new DisplayImageOptions.Builder()
				.showImageOnLoading(2130838112)
				.showImageOnFail(2130838112).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.valsano.smartbus.widget.ImageDisplayer()).build();
		// Only a view whose id is R.id.custominfo has its tag read as a holder; any other recycled
		// view is discarded and a new row is inflated.
		if (convertView != null && convertView.getId() == R.id.custominfo) {
			viewHolder = (ReportViewHolder) convertView.getTag();
		} else {
			viewHolder = new ReportViewHolder(this);
			convertView = mInflater.inflate(2130903190, null);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.c);
			viewHolder.reportLayout = (RelativeLayout) convertView
					.findViewById(R.id.reportLayout);
			viewHolder.radioButton = (RadioButton) convertView
					.findViewById(R.id.radioButton);
		}
		viewHolder.contentView.setText(model.getContent());
		viewHolder.radioButton.setFocusable(false);
		viewHolder.radioButton.setClickable(false);
		// The radio's id is reset to the row's position on every bind, so it follows the current
		// position rather than the item.
		viewHolder.radioButton.setId(position);
		viewHolder.radioButton.setOnCheckedChangeListener(new ReportCheckListener(this));

		// The tag is set on both paths so the holder stays with the view when it is recycled.
		convertView.setTag(viewHolder);
		return convertView;
	}

}
