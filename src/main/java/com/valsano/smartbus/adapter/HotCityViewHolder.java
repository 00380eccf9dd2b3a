/*
 * Final holder pairing one city name view with the HotCityGridAdapter given to it.
 */
package com.valsano.smartbus.adapter;

import android.widget.TextView;

final class HotCityViewHolder {
	HotCityViewHolder(HotCityGridAdapter adapter) {
	  this.adapter = adapter;
	}
	  
	final HotCityGridAdapter adapter;
	TextView cityName;
}
