/*
 * Holds one attention row's views. The delete and toggle listeners compare the clicked view with
 * deleteButton and toggleView, and read nameView.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.widget.SlideSwitch;

public class BusLineAttentionViewHolder {

	final BusLineAttentionAdapter adapter;
	TextView nameView;
	TextView lineTypeView;
	TextView lineNameView;
	ImageView deleteButton;

	SlideSwitch slideSwitch;

	TextView toggleView;    // 提醒


	public BusLineAttentionViewHolder(BusLineAttentionAdapter adapter) {
		this.adapter = adapter;
	}

}
