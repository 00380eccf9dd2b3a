/*
 * Holds five text views and a check box for a contact row; unlike the other holders it keeps no
 * adapter reference.
 */
package com.valsano.smartbus.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class ContactViewHolder {
	public TextView nameText;
	public TextView idText;
	public TextView countText;
	public TextView dateText;
	public TextView priceText;
	public CheckBox checkBox;
}
