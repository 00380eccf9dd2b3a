/*
 * Stands in for search results when nothing matched: always exactly one disabled row showing a
 * fixed apology text, with null as its item.
 */
package com.valsano.smartbus.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsano.smartbus.R;

/**
 * 城市搜索无结果时的一行提示（不可点击）
 */
public class CitysearchNonAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	public CitysearchNonAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// One row whatever the search was.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Disabled, so taps on the message row do nothing and it shows no selection.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citysearch_item, null);
		}
		((TextView) convertView.findViewById(R.id.citysearch_item_text)).setText("抱歉，没有找到该城市");
		return convertView;
	}
}
