/*
 * Caches a city row's header and name views, stored as the row's tag.
 */
package com.valsano.smartbus.citylist;

import android.widget.TextView;

class ViewHolder {
	final CityAdapter2 adapter;
	TextView letterView;
	TextView nameView;

	ViewHolder(CityAdapter2 adapter) {
		this.adapter = adapter;
	}
}
