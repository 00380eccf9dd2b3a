/*
 * Holds the thirteen views of one show row, including an EmojiTextView for content, with the
 * ShowAdapter given to its constructor; ShowAdapter.getView assigns every field.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.widget.EmojiTextView;

public class ShowViewHolder {
	public ShowViewHolder(ShowAdapter adapter) {
		  this.adapter = adapter;
	  }
	final ShowAdapter adapter;
	ImageView statusIcon;
	ImageView typeIcon;
	TextView screenCount;
	TextView statusText;
	TextView contentText;
	TextView showUrl;
	TextView rangeDesc;
	TextView cost;
	TextView createTime;
	TextView guid;
	TextView showType;
	EmojiTextView content;
	TextView successTime;
}
