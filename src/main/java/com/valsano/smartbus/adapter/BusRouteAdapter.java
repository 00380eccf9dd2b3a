/*
 * Lists candidate bus routes. Each row shows an HTML route title with inline images, a summary of
 * total distance, duration and walking distance, and the route id. Titles are rendered by
 * Html.fromHtml with a BusRouteImageGetter built from this adapter, which supplies the drawables
 * for img tags. InsertData and AddMoreData edit the shared list and refresh it, while RemoveData
 * is empty.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BusRoute;
import com.valsano.smartbus.util.MapHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BusRouteAdapter extends BaseAdapter {

	Context currentContext;
	public List<BusRoute> list;
	private ListView listView;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * One image getter is shared by all rows; it is created while the adapter is constructed and
	 * receives this adapter.
	 */
	final Html.ImageGetter imageGetter = new BusRouteImageGetter(this);

	public BusRouteAdapter(Context context, List<BusRoute> list,
			ListView listView) {
		this.currentContext = context;
		this.listView = listView;
		this.list = list;
		this.mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public List<BusRoute> GetData() {
		return list;
	}

	public void InsertData(List<BusRoute> list) {
		this.list.addAll(0, list);
		this.notifyDataSetChanged();
	}

	public void AddMoreData(List<BusRoute> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	/**
	 * Empty body: no route is removed and the list is not refreshed.
	 */
	public void RemoveData(BusRoute guid) {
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
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		BusRoute busItem = list.get(position);
		BusRouteViewHolder holder = null;
		// A row is inflated unless the passed view has the id of the context text view.
		if (view == null || view.getId() != R.id.tv_context) {
			holder = new BusRouteViewHolder(this);
			view = mInflater.inflate(R.layout.ezg_item_busroute, null);
			holder.tvTitle = ((TextView) view.findViewById(R.id.tv_title));
			holder.tvDes = ((TextView) view.findViewById(R.id.tv_des));
			holder.tvId = ((TextView) view.findViewById(R.id.tv_id));
			holder.layoutFirst = ((LinearLayout) view.findViewById(R.id.layout_first));
		}
		// MapHelper formats each figure. The pieces are joined with labels for total distance,
		// time taken and walking, separated by vertical bars.
		String subtile = "全程:"
				+ MapHelper.formatDistance(busItem.getDistance()) + " | 耗时:"
				+ MapHelper.formatDuration(busItem.getTime()) + " | 步行:"
				+ MapHelper.formatMeters(busItem.getSteps());
		// The tag handler is null, so only the tags fromHtml supports are rendered, with img
		// sources resolved through imageGetter.
		holder.tvTitle.setText(Html.fromHtml(busItem.getRouteTitle(), imageGetter,
				null));
		holder.tvDes.setText(subtile);
		holder.tvId.setText(busItem.getId());
		// Only the first route shows the highlighted header
		if (position == 0) {
			// Rows at other positions are not touched here, so they keep the visibility the
			// inflated layout gives them.
			holder.layoutFirst.setVisibility(View.VISIBLE);
		}
		view.setTag(holder);
		return view;
	}
}
