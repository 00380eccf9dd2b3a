/*
 * Click handler that replaces one ImageView in a FrameLayout with another, removing the old view
 * before adding the new one.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class BaseSwapViewListener implements View.OnClickListener {
	final BaseActivity activity;
	private final FrameLayout container;
	private final ImageView removedView;
	private final ImageView addedView;
	
	BaseSwapViewListener(BaseActivity activity, FrameLayout container, 
			ImageView removedView, ImageView addedView) {
		this.activity = activity;
		this.container = container;
		this.removedView = removedView;
		this.addedView = addedView;
	}
	
	public void onClick(View v) {
		container.removeView(removedView);
		// addView appends the view as the last child, so it draws above its siblings; a view that
		// already has a parent makes addView throw.
		container.addView(addedView);
	}
}
