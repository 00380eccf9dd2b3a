/*
 * Holds the start and destination text views of one route history row.
 */
package com.valsano.smartbus.adapter;

import android.widget.TextView;

public class BusRouteHistoryViewHolder {

	final BusRouteHistoryAdapter adapter;
	TextView tvStart;
	TextView tvTo;

	public BusRouteHistoryViewHolder(BusRouteHistoryAdapter adapter) {
		this.adapter = adapter;
	}

}
