/*
 * Caches the text views of one nearby-station row: name, distance, lines and arrival.
 */
package com.valsano.smartbus.adapter;

import android.widget.TextView;

public class AroundStationViewHolder {

	final AroundStationAdapter adapter;
	TextView nameView;
	TextView distanceView;
	TextView lineView;
	TextView arrivalView;

	public AroundStationViewHolder(AroundStationAdapter adapter) {

		this.adapter = adapter;
	}

}
