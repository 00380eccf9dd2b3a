/*
 * Caches the label view of one search result row for its adapter.
 */
package com.valsano.smartbus.citylist;

import android.widget.TextView;

class CitySearchViewHolder {
	final CitysearchAdapter adapter;
	TextView label;

	CitySearchViewHolder(CitysearchAdapter adapter) {
		this.adapter = adapter;
	}
}
