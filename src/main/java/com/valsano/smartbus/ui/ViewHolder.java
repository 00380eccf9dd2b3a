package com.valsano.smartbus.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shared row holder. Each adapter fills only the fields its layout uses, and the rest stay null.
 */
class ViewHolder {

		TextView nameView = null;
		ImageView iconView = null;
		
		TextView lineView;
		TextView distanceView;
		
		TextView titleView = null;
		TextView detailView = null;
		
		TextView stationView;
		TextView routeView;
		
		LinearLayout firstLayout;
		LinearLayout secondLayout;
		LinearLayout thirdLayout;
		LinearLayout fourthLayout;
}
