/*
 * View holder with package-private fields for one route detail row, covering bus-leg, walking-leg,
 * start and end views.
 */
package com.valsano.smartbus.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class SearchByNavigationDetailHolder {

	LinearLayout ll_busroute_info_bus;
	TextView tv_busroute_station_go;
	TextView tv_busroute_station_busname;
	TextView tv_busroute_station_size;
	LinearLayout ll_busroute_info_walk;
	TextView tv_busroute_station_down;

	LinearLayout ll_item_busroute_detail_start;
	/**
	 * The four navigation_detail views start null until a row fills them.
	 */
	TextView navigation_detail_start = null;
	ImageView navigation_detail_type = null;
	TextView navigation_detail_name = null;
	TextView navigation_detail_end = null;
	LinearLayout ll_item_busroute_detail_end;
}
