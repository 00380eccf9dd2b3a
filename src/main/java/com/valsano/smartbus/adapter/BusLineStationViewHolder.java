/*
 * Holds one station row's views, including the radio button whose id the check listener uses to
 * find and uncheck the previous choice.
 */
package com.valsano.smartbus.adapter;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BusLineStationViewHolder {

	final BusLineStationAdapter adapter;
	TextView nameView;
	TextView lineView;
	RadioButton checkBox;
	RelativeLayout rootLayout;

	public BusLineStationViewHolder(BusLineStationAdapter adapter) {
		this.adapter = adapter;
	}

}
