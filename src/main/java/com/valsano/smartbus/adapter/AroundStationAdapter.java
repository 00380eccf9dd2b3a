/*
 * Shows bus lines near a station as list rows, each filled from an AroundStation entry with the
 * line name, line title, site count and time. InsertData and AddMoreData edit the shared list and
 * trigger a redraw. RemoveData has an empty body and changes nothing. getView inflates and fills
 * one row per position and tags the row with its holder.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.AroundStation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AroundStationAdapter extends BaseAdapter {

	/**
	 * Backing list shared with the caller; the adapter keeps the reference it was given.
	 */
	public List<AroundStation> list;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater mInflater;
	private Context currentContext;
	private ListView listView;

	public AroundStationAdapter(Context context, List<AroundStation> list,
			ListView listView) {

		this.currentContext = context;
		this.listView = listView;
		this.list = list;
		this.mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<AroundStation> GetData() {
		return list;
	}

	public void InsertData(List<AroundStation> list) {
		// Prepends the batch at index 0 in its own order, then redraws.
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	public void AddMoreData(List<AroundStation> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when entries are inserted at the front.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AroundStation station = list.get(position);
		AroundStationViewHolder holder = null;
		// A row is inflated unless the passed view carries the station list's own id.
		if (view == null || view.getId() != R.id.lv_aroundstation) {
			holder = new AroundStationViewHolder(this);
			view = mInflater.inflate(R.layout.ezg_item_aroundstation, null);
			holder.nameView = ((TextView) view.findViewById(R.id.Tv_busName));
			holder.lineView = ((TextView) view.findViewById(R.id.Tv_lineName));
			holder.distanceView = ((TextView) view.findViewById(R.id.Tv_lastStationNum));
			holder.arrivalView = ((TextView) view.findViewById(R.id.Tv_lastTime));
		}
		// All four fields are written on every bind, so a row never keeps text from an earlier
		// entry.
		holder.nameView.setText(station.getBusLineName());
		holder.lineView.setText(station.getBusLineTitle());
		holder.distanceView.setText(station.getBusLineSiteNum() );
		holder.arrivalView.setText( station.getBusLineTime());
		view.setTag(holder);
		return view;
	}

	/**
	 * Empty body: nothing is removed and the list is not refreshed.
	 */
	public void RemoveData(AroundStation guid) {
	}
}
