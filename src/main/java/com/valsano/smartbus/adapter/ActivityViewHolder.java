/*
 * Bundles one activity row's views with the ActivityAdapter given to its constructor; each view
 * field starts null and must be assigned by package code before use.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ActivityViewHolder {
	public ActivityViewHolder(ActivityAdapter adapter) {
		  this.adapter = adapter;
	  }
	final ActivityAdapter adapter;
	ImageView image;
	TextView date;
	TextView title;
	TextView place;
	TextView label;
	TextView price;
	TextView signupCount;
	ImageView tag;
	TextView status;
	TextView tvTitle, tvDesc, tvStatus, tvNumber, tvHide, tvStateCountdown, tvStoreName;
	ImageView imgThumb, imgStateCountdown;
}
