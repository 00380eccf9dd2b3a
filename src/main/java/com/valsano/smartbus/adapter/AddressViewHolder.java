/*
 * Holds the views of one address row so the adapter and its click listeners can reach them. The
 * delete and set-default listeners read titleView, and the delete listener compares clicks against
 * deleteLayout.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public class AddressViewHolder {

	final AddressAdapter adapter;
	TextView nameView;
	TextView phoneView;
	TextView titleView;
	TextView addressView;
	TextView postalView;
	ImageView editIcon;
	ImageView defaultIcon;
	LinearLayout editLayout;
	LinearLayout deleteLayout;
	LinearLayout setDefaultLayout;
	RadioButton checkBox;

	public AddressViewHolder(AddressAdapter adapter) {

		this.adapter = adapter;
	}

}
