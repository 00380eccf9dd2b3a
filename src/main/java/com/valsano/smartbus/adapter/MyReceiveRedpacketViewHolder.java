/*
 * Holds one row's icon, time, sender, amount and message views together with the
 * MyReceiveRedpacketAdapter given to its constructor.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MyReceiveRedpacketViewHolder {
	public MyReceiveRedpacketViewHolder(MyReceiveRedpacketAdapter adapter) {
		  this.adapter = adapter;
	  }
	final MyReceiveRedpacketAdapter adapter;
	ImageView icon;
	TextView time;
	TextView sender;
	TextView amount;
	TextView message;
}
