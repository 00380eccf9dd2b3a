/*
 * Feeds a plain ListView with one row per SearchPoiInfo from the caller's list. getView recycles
 * or inflates item_search_location through a holder in the view tag. It fills in the name and
 * info, the getPoiLatLng and getPoiID values, and then sets the icon and container visibility from
 * the POI type. InsertData and AddMoreData change the shared list and call notifyDataSetChanged.
 */
package com.valsano.smartbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.SearchPoiInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchPoiAdapter extends BaseAdapter {

	private ListView listView;
	/**
	 * Held by reference; the caller's list, GetData's result and the rows shown are the same
	 * object.
	 */
	public List<SearchPoiInfo> list;
	private Context currentContext;
	private LayoutInflater mInflater;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	public SearchPoiAdapter(Context context, List<SearchPoiInfo> list,
			ListView listview) {
		currentContext = context;
		listView = listview;
		this.list = list;
		mInflater = (LayoutInflater) currentContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public void RemoveData(SearchPoiInfo busC) {
	}

	/**
	 * Prepends in the batch's order, e.g. [C] plus [A, B] gives [A, B, C]. getItemId is the
	 * position, so older rows' ids grow by the batch size.
	 */
	public void InsertData(List<SearchPoiInfo> array) {
		list.addAll(0, array);
		notifyDataSetChanged();
	}

	public List<SearchPoiInfo> GetData() {
		return list;
	}

	public void AddMoreData(List<SearchPoiInfo> array) {
		list.addAll(array);
		notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SearchPoiViewHolder holder;

		SearchPoiInfo item = list.get(position);

		// Reuse happens only for a view whose id is barstop_holder; otherwise a fresh
		// item_search_location is inflated and its six views are looked up into a new holder.
		if (convertView == null || convertView.getId() != R.id.barstop_holder) {
			holder = new SearchPoiViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_search_location,
					null);

			holder.container = ((LinearLayout) convertView
					.findViewById(R.id.container));
			holder.name = ((TextView) convertView.findViewById(R.id.name));
			holder.address = ((TextView) convertView.findViewById(R.id.address));
			holder.distance = ((TextView) convertView
					.findViewById(R.id.distance));
			holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			holder.tag = ((TextView) convertView.findViewById(R.id.tag));
		} else {
			holder = (SearchPoiViewHolder) convertView.getTag();
		}

		holder.name.setText(item.getPoiName());
		holder.address.setText(item.getPoiInfo());
		holder.distance.setText(item.getPoiLatLng());
		holder.tag.setText(item.getPoiID());

		// Type "1" sets poi_ico_ditie and shows the container, while "2" and "3" set poi_ico_bus
		// or poi_ico_qiche and hide it. Any other type, null included, changes neither, so a
		// reused row keeps its previous icon and visibility. The constant-first equals keeps a
		// null type from throwing.
		if ("1".equals(item.getPoiType())) {
			holder.icon.setBackgroundResource(R.drawable.poi_ico_ditie);
			holder.container.setVisibility(View.VISIBLE);
		} else if ("2".equals(item.getPoiType())) {
			holder.icon.setBackgroundResource(R.drawable.poi_ico_bus);
			holder.container.setVisibility(View.GONE);
		} else if ("3".equals(item.getPoiType())) {
			holder.icon.setBackgroundResource(R.drawable.poi_ico_qiche);
			holder.container.setVisibility(View.GONE);
		}

		convertView.setTag(holder);
		return convertView;
	}
}
