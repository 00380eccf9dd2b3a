/*
 * Holds one row's image, icon and six text views with the MyActivityAdapter given to its
 * constructor; all view fields start null.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MyActivityViewHolder {
	public MyActivityViewHolder(MyActivityAdapter adapter) {
		  this.adapter = adapter;
	  }
	final MyActivityAdapter adapter;
	ImageView image;
	ImageView icon;
	TextView date;
	TextView title;
	TextView place;
	TextView label;
	TextView price;
	TextView status;
}
