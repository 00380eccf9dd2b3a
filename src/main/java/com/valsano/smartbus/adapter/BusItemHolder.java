/*
 * Holds one bus row's three text views and check box, plus the ShowBusAdapter whose getView
 * assigns them.
 */
package com.valsano.smartbus.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class BusItemHolder {
	public BusItemHolder(ShowBusAdapter adapter) {
		  this.adapter = adapter;
	  }
	final ShowBusAdapter adapter;
	public TextView busLineId;
	public TextView storeName;
	public TextView macCount;
	public CheckBox checkBox;
}
