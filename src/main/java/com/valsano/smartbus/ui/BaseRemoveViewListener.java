/*
 * Click handler that detaches one given ImageView from its FrameLayout whenever it fires. The
 * stored activity reference is not read by this class.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class BaseRemoveViewListener implements View.OnClickListener {
	final BaseActivity activity;
	private final FrameLayout container;
	private final ImageView removedView;
	
	BaseRemoveViewListener(BaseActivity activity, FrameLayout container, ImageView removedView) {
		this.activity = activity;
		this.container = container;
		this.removedView = removedView;
	}
	
	public void onClick(View v) {
		container.removeView(removedView);
	}
}
