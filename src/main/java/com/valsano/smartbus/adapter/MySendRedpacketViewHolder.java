/*
 * Holds one row's icon, time, recipient, amount and message views together with the
 * MySendRedpacketAdapter given to it.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MySendRedpacketViewHolder {
	public MySendRedpacketViewHolder(MySendRedpacketAdapter adapter) {
		  this.adapter = adapter;
	  }
	final MySendRedpacketAdapter adapter;
	ImageView icon;
	TextView time;
	TextView recipient;
	TextView amount;
	TextView message;
}
