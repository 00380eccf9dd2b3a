/*
 * Holds the views of one inflated city row, so getChildView can reuse a recycled row through its
 * tag instead of finding each view again.
 */
package com.valsano.smartbus.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class CityViewHolder {
	TextView cityNameView;

	TextView sizeView;

	TextView statusView;

	/**
	 * Holds the raw numeric download state that ChildClickListener parses back.
	 */
	TextView stateView;

	Button actionButton;

	ProgressBar progressBar;

	ImageView actionIcon;
	
    final OfflineMapAdapter adapter;

    CityViewHolder(OfflineMapAdapter aAdapter) {
        this.adapter = aAdapter;
    }
}
