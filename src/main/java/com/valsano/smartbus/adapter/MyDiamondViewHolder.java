/*
 * Holds one row's icon, date, title and amount views plus the MyDiamondAdapter given to it.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MyDiamondViewHolder {
	public MyDiamondViewHolder(MyDiamondAdapter adapter) {
		  this.adapter = adapter;
	  }
	final MyDiamondAdapter adapter;
	ImageView icon;
	TextView date;
	TextView title;
	TextView amount;

}
