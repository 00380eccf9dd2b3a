/*
 * Pairs a city name view and an initial view with the CityAdapter given to it.
 */
package com.valsano.smartbus.adapter;

import android.widget.TextView;

public class CityViewHolder {
	public CityViewHolder(CityAdapter adapter) {
		  this.adapter = adapter;
	  }
	final CityAdapter adapter;
	TextView cityName;
	TextView cityInitial;
}
