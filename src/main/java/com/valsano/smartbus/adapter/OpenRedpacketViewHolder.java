/*
 * Holds one row's avatar, sender, message and amount views and their container layout, with the
 * OpenRedpacketAdapter given to its constructor.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OpenRedpacketViewHolder {
	public OpenRedpacketViewHolder(OpenRedpacketAdapter adapter) {
		  this.adapter = adapter;
	  }
	final OpenRedpacketAdapter adapter;
	ImageView avatar;
	TextView sender;
	TextView message;
	TextView amount;
	LinearLayout container;
}
