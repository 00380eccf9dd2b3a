/*
 * Shows hot city names in a grid, one inflated hotcity_item per cell whose text view is kept in a
 * HotCityViewHolder tag so recycled cells skip the lookup. getItem returns the city name string
 * itself.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsano.smartbus.R;

import java.util.List;

/**
 * 热门城市网格，每格一个城市名
 */
public class HotCityGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> cities;

	public HotCityGridAdapter(Context context, List<String> cities) {
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotCityViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent drops the layout params of the item's root, so the grid
			// applies its own cell size.
			convertView = inflater.inflate(R.layout.hotcity_item, null);
			holder = new HotCityViewHolder(this);
			holder.cityName = (TextView) convertView.findViewById(R.id.public_cityhot_item_textview);
			convertView.setTag(holder);
		} else {
			holder = (HotCityViewHolder) convertView.getTag();
		}
		holder.cityName.setText(cities.get(position));
		return convertView;
	}
}
