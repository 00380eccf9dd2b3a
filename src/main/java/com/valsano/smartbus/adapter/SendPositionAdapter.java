/*
 * Feeds a list view with one row per PoiItem, filling the title and snippet text views of the
 * given layout. Row count, item and id all come straight from the supplied list and the position,
 * and a row view passed back by the list view is reused.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.valsano.smartbus.R;

import java.util.List;

/**
 * 发送位置页的周边地点列表：名称和地址
 */
public class SendPositionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<PoiItem> list;
	private int layout;

	public SendPositionAdapter(Context context, List<PoiItem> list, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Only a null view causes inflation, with no parent passed; a recycled row is reused
			// as it is.
			view = inflater.inflate(layout, null);
		}
		// Text is set on every call, so a reused row shows the item now at this position.
		PoiItem item = list.get(position);
		((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.snippet)).setText(item.getSnippet());
		return view;
	}
}
