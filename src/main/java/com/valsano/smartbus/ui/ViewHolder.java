/*
 * Holds references to the child views of a list row; SearchDetailItemClickListener reads its
 * stationView and lineView. Fields that are never assigned stay null.
 */
package com.valsano.smartbus.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

		TextView nameView = null;
		ImageView iconView = null;
		
		TextView lineView;
		TextView stopsView;
		
		TextView titleView = null;
		TextView detailView = null;
		
		TextView stationView;
		TextView destView;
		
		LinearLayout startMarkerLayout;
		LinearLayout endMarkerLayout;
		LinearLayout stepLayout;
		LinearLayout transferLayout;
}
