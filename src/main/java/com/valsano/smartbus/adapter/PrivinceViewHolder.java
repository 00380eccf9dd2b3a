/*
 * Holds a province name view and an initial view with the PrivinceAdapter given to its
 * constructor.
 */
package com.valsano.smartbus.adapter;

import android.widget.TextView;

public class PrivinceViewHolder {
	public PrivinceViewHolder(PrivinceAdapter adapter) {
		  this.adapter = adapter;
	  }
	final PrivinceAdapter adapter;
	TextView provinceName;
	TextView provinceInitial;
}
