/*
 * Shows city search results as one text row each, reading each element as Contacts and showing its
 * name. refresh swaps in a whole new list and redraws; rows are reused through a holder kept in
 * the view tag.
 */
package com.valsano.smartbus.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Contacts;

import java.util.List;

/**
 * 城市搜索结果列表
 */
public class CitysearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Raw list; every element must be a Contacts or the cast in getView fails.
	 */
	private List list;

	public CitysearchAdapter(List list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list reference rather than copying its contents, then asks the view to redraw.
	 */
	public void refresh(List list) {
		this.list = list;
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		CitySearchViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.citysearch_item, null);
			holder = new CitySearchViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.citysearch_item_text);
			// Keeping the holder in the tag lets reused rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (CitySearchViewHolder) convertView.getTag();
		}
		holder.label.setText(((Contacts) list.get(position)).getName());
		return convertView;
	}
}
