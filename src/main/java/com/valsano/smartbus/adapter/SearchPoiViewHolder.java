/*
 * Holds one row's icon, tag, name, address and distance views plus their container, with the
 * SearchPoiAdapter given to its constructor.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchPoiViewHolder {
	public SearchPoiViewHolder(SearchPoiAdapter adapter) {
		  this.adapter = adapter;
	  }
	final SearchPoiAdapter adapter;
	ImageView icon;
	TextView tag;
	TextView name;
	TextView address;
	TextView distance;
	LinearLayout container;
}
