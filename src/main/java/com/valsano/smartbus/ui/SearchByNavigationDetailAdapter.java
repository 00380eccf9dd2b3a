/*
 * Shows the steps of one navigation route as list rows. Each step is a string of fields split on
 * "&". A first field of "1" makes a transfer row with a title, and "2" makes a bus row with
 * boarding station, line, stop count and destination. Rows are reused through a ViewHolder kept in
 * the view tag. Only the first row shows the start marker and only the last the end marker, while
 * every row shows the same start and end text passed to the constructor.
 */
package com.valsano.smartbus.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;

import java.util.ArrayList;

/**
 * 导航路线详情适配器
 */
public class SearchByNavigationDetailAdapter extends BaseAdapter {

	private String busLineName;
	private String busLineStation;
	/**
	 * Used as the inflation context and passed on, as part of the adapter, to each row's click
	 * listener.
	 */
	SearchByNavigationDetailActivity context;
	/**
	 * Each entry is one route step; its size is the row count.
	 */
	ArrayList<String> str_route = null;
	String strStart = "";
	String strEnd = "";

	public SearchByNavigationDetailAdapter(SearchByNavigationDetailActivity context,
			ArrayList<String> str_route, String strStart, String strEnd) {
		this.context = context;
		this.str_route = str_route;
		this.strStart = strStart;
		this.strEnd = strEnd;
	}

	@Override
	public int getCount() {
		return str_route.size();
	}

	@Override
	public Object getItem(int position) {
		return str_route.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is inflated and its child views are looked up once; a reused row gets them
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_search_navigation_detail_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_navigation_detail_item_plane_one_name);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_navigation_detail_item_plane_one_detail);
			holder.startMarkerLayout = (LinearLayout) convertView.findViewById(R.id.ll_navigation_detail_item_plane_one_arrow);
			holder.endMarkerLayout = (LinearLayout) convertView.findViewById(R.id.ll_navigation_detail_item_plane_one_arrow_two);
			holder.stepLayout = (LinearLayout) convertView.findViewById(R.id.ll_navigation_detail_item_step);
			holder.transferLayout = (LinearLayout) convertView.findViewById(R.id.ll_navigation_detail_item_transfer);
			holder.stationView = (TextView) convertView.findViewById(R.id.tv_navigation_detail_step_stationsStation);
			holder.stopsView = (TextView) convertView.findViewById(R.id.tv_navigation_detail_step_stops);
			holder.lineView = (TextView) convertView.findViewById(R.id.tv_navigation_detail_step_trafficBuslines);
			holder.destView = (TextView) convertView.findViewById(R.id.tv_navigation_detail_step_station);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_navigation_detail_item_transfer_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_navigation_detail_item_transfer_icon);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Visibility 0 is View.VISIBLE and 8 is View.GONE, so only one of the transfer and step
		// layouts shows. Rows whose first field is neither "1" nor "2" change neither layout and
		// keep what the reused row last showed.
		if(str_route.get(position).split("&")[0].equals("1")){
			holder.transferLayout.setVisibility(0);
			holder.stepLayout.setVisibility(8);
			holder.titleView.setText(str_route.get(position).split("&")[1]);
		}else if(str_route.get(position).split("&")[0].equals("2")){
			//bus
			holder.transferLayout.setVisibility(8);
			holder.stepLayout.setVisibility(0);
			// For "2&A&L&5&B" the row shows station A, line L, "途经5站" and destination B, so a bus
			// entry needs at least five fields.
			holder.stationView.setText(str_route.get(position).split("&")[1]);
			holder.lineView.setText(str_route.get(position).split("&")[2]);
			holder.stopsView.setText("途经"+str_route.get(position).split("&")[3]+"站");
			holder.destView.setText(str_route.get(position).split("&")[4]);
		}
		
		// Position 0 is checked first, so in a one-step list the single row gets only the start
		// marker.
		if (position == 0) {
			holder.startMarkerLayout.setVisibility(View.VISIBLE);
			holder.endMarkerLayout.setVisibility(View.GONE);
		} else if (position == str_route.size() - 1) {
			holder.startMarkerLayout.setVisibility(View.GONE);
			holder.endMarkerLayout.setVisibility(View.VISIBLE);
		} else {
			holder.startMarkerLayout.setVisibility(View.GONE);
			holder.endMarkerLayout.setVisibility(View.GONE);
		}
		// A new listener is set on every bind, replacing the one left on a reused row, so clicks
		// act on this row's holder.
		holder.stepLayout.setOnClickListener(new SearchDetailItemClickListener(this, holder));
		holder.nameView.setText(strStart);
		holder.detailView.setText(strEnd);
		return convertView;
	}
}
