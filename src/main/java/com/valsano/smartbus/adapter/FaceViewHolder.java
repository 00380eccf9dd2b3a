/*
 * Holds one face image view and the FaceAdapter given to its constructor.
 */
package com.valsano.smartbus.adapter;

import android.widget.ImageView;

class FaceViewHolder {
	final FaceAdapter adapter;
	FaceViewHolder(FaceAdapter adapter) {
	  this.adapter = adapter;
	}
	public ImageView faceImage;
}
