/*
 * Holds the title, info, diamonds and icon views of one invite row, plus the InviteAdapter given
 * to it.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class InviteViewHolder{
	public InviteViewHolder(InviteAdapter adapter) {
		  this.adapter = adapter;
	  }
	final InviteAdapter adapter;
	TextView titleView;
	TextView infoView;
	TextView diamondsView;
	ImageView iconView;
}
