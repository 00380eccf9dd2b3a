package com.valsano.smartbus.adapter;

import android.widget.TextView;

/**
 * Caches one route-history row's name and time views.
 */
public class BusRouteHistoryViewHolder {

	final BusRouteHistoryAdapter adapter;
	TextView nameView;
	TextView timeView;

	public BusRouteHistoryViewHolder(BusRouteHistoryAdapter adapter) {
		this.adapter = adapter;
	}

}
