package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one list row's child views so the adapter can skip repeated view lookups when a row is
 * recycled.
 */
public class ShowModelViewHolder {

	final ShowModelAdapter adapter;
	TextView nameView;
	TextView detailView;
	TextView timeView;
	TextView priceView;
	TextView statusView;
	ImageView iconView;
	RadioButton checkBox;
	TextView infoView;
	TextView phoneView;
	RelativeLayout rootLayout;

	public ShowModelViewHolder(ShowModelAdapter adapter) {

		this.adapter = adapter;
	}

}
