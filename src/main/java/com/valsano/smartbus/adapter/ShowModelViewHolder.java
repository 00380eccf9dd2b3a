/*
 * Holds the views of one show type row: text fields for guid, name, description, hot type, image
 * URLs and cost, plus an image, a layout and a radio button.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShowModelViewHolder {

	final ShowModelAdapter adapter;
	TextView guid;
	TextView typeName;
	RelativeLayout picTemp;
	TextView typeDesc;
	TextView hotType;
	ImageView typeImage;
	TextView picUrl;
	TextView typeImageUrl;
	TextView cost;
	RadioButton typecheck;

	public ShowModelViewHolder(ShowModelAdapter adapter) {

		this.adapter = adapter;
	}

}
