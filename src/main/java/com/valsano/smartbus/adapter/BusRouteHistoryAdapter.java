/*
 * Lists past route searches, one row per BusRouteHistory showing its start and end names.
 * InsertData puts new entries at the top and AddMoreData at the bottom, and both refresh the list.
 * RemoveData has no body. getView inflates a row, fills the two names and tags the row with its
 * holder.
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
import com.valsano.smartbus.entity.BusRouteHistory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BusRouteHistoryAdapter extends BaseAdapter {

	/**
	 * Backing list shared with the caller, who keeps the same reference.
	 */
	public List<BusRouteHistory> list;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private LayoutInflater mInflater;
	private Context currentContext;
	private ListView listView;

	public BusRouteHistoryAdapter(Context context, List<BusRouteHistory> list,
			ListView listView) {

		this.currentContext = context;
		this.listView = listView;
		this.list = list;
		this.mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<BusRouteHistory> GetData() {
		return list;
	}

	public void InsertData(List<BusRouteHistory> list) {
		// Prepends in the batch's own order, so existing [C] plus [A, B] becomes [A, B, C].
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	public void AddMoreData(List<BusRouteHistory> list) {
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		BusRouteHistory routeHistory = list.get(position);
		BusRouteHistoryViewHolder holder = null;
		// A row is inflated unless the passed view has the history list's own id.
		if (view == null || view.getId() != R.id.MyStrokePath_ListView) {
			holder = new BusRouteHistoryViewHolder(this);
			view = mInflater.inflate(R.layout.ezg_item_busroute_history, null);
			holder.tvStart = ((TextView) view.findViewById(R.id.Tv_MyStrokePath_Start));
			holder.tvTo = ((TextView) view.findViewById(R.id.Tv_MyStrokePath_To));
		}
		holder.tvStart.setText(routeHistory.getStartName());
		holder.tvTo.setText(routeHistory.getEndName());
		view.setTag(holder);
		return view;
	}

	/**
	 * Empty body: nothing is removed and no refresh happens.
	 */
	public void RemoveData(BusRouteHistory guid) {
	}
}
