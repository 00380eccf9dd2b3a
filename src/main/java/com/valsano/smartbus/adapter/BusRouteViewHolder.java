/*
 * Holds one route row's title, description and id text views plus its first layout container.
 */
package com.valsano.smartbus.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class BusRouteViewHolder {

	final BusRouteAdapter adapter;
	TextView tvTitle;
	TextView tvDes;
	TextView tvId;
	LinearLayout layoutFirst;

	public BusRouteViewHolder(BusRouteAdapter adapter) {
		this.adapter = adapter;
	}

}
