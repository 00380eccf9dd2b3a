/*
 * Lists the stations of one bus line as numbered rows, with a radio button marking the station the
 * arrival reminder targets. That station is identified by name through the lineStationWarn string,
 * and its position is found while rows are bound and kept in checkedIndex. Each row gets a
 * BusLineStationCheckListener holding this adapter. RemoveData drops the first station with a
 * matching station id, and InsertData and AddMoreData add stations; all three refresh the list.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.busline.BusStationItem;
import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BusLineStationAdapter extends BaseAdapter {

	private Context currentContext;
	public List<BusStationItem> list;
	ListView listView;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Name of the station the reminder currently targets; it is compared with station names, not
	 * ids.
	 */
	private String LineStationWarn;
	/**
	 * -1 means no station is checked yet. It is set to the first bound position whose name equals
	 * LineStationWarn and is not changed again in this file.
	 */
	int checkedIndex = -1;

	public BusLineStationAdapter(Context context, List<BusStationItem> list,
			ListView listView, String lineStationWarn) {
		this.currentContext = context;
		this.listView = listView;
		this.list = list;
		this.LineStationWarn = lineStationWarn;
		this.mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<BusStationItem> GetData() {
		return list;
	}

	public void InsertData(List<BusStationItem> list) {
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	public void AddMoreData(List<BusStationItem> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	public void RemoveData(BusStationItem station) {
		int size = list.size();
		for (int i = 0; i < size; i++) {
			// TextUtils.equals treats two null ids as equal, so a station without an id matches
			// another station without one.
			if (TextUtils.equals(list.get(i).getBusStationId(), station.getBusStationId())) {
				list.remove(i);
				this.notifyDataSetChanged();
				break;
			}
		}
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
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		BusStationItem busStationItem = list.get(position);
		BusLineStationViewHolder holder = null;
		// A row is inflated unless the passed view carries the header's id.
		if (view == null || view.getId() != R.id.header) {
			holder = new BusLineStationViewHolder(this);
			view = mInflater.inflate(R.layout.ezg_item_busline_station, null);
			holder.lineView = ((TextView) view.findViewById(R.id.Tv_sequence));
			holder.rootLayout = ((RelativeLayout) view.findViewById(R.id.left));
			holder.nameView = ((TextView) view.findViewById(R.id.Tv_stationName));
			holder.checkBox = ((RadioButton) view.findViewById(R.id.rb_check));
		}

		// Sequence numbers are 1-based: position 0 shows 1.
		holder.lineView.setText((position + 1) + "");
		holder.nameView.setText(busStationItem.getBusStationName());

		holder.checkBox.setFocusable(false);
		// The radio button neither takes focus nor handles clicks, so taps go to the list row.
		holder.checkBox.setClickable(false);
		// Pre-check the station the reminder is currently set for
		if (checkedIndex == -1 && busStationItem.getBusStationName().equals(LineStationWarn)) {
			Logger.error(checkedIndex + "checkedIndex");
			Logger.error(LineStationWarn + "LineStationWarn");
			checkedIndex = position;
		}
		// The checked state is applied before this row's change listener is attached, so binding
		// does not trigger it.
		holder.checkBox.setChecked(checkedIndex == position);
		holder.checkBox.setId(position);
		BusLineStationCheckListener listener = new BusLineStationCheckListener(
				this);
		holder.checkBox.setOnCheckedChangeListener(listener);
		
		view.setTag(holder);
		return view;
	}
}
