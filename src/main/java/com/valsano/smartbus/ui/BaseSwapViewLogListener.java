/*
 * Performs the same remove-then-add view swap as BaseSwapViewListener, then records through
 * GuideStore that the guide for the hosting activity has been shown.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valsano.smartbus.util.GuideStore;

class BaseSwapViewLogListener implements View.OnClickListener {
	final BaseActivity activity;
	private final FrameLayout container;
	private final ImageView removedView;
	private final ImageView addedView;
	
	BaseSwapViewLogListener(BaseActivity activity, FrameLayout container, 
			ImageView removedView, ImageView addedView) {
		this.activity = activity;
		this.container = container;
		this.removedView = removedView;
		this.addedView = addedView;
	}
	
	public void onClick(View v) {
		container.removeView(removedView);
		container.addView(addedView);
		// The key is the activity's fully qualified class name, so each activity subclass is
		// tracked separately; the application context is passed, not the activity.
		GuideStore.markGuideShown(activity.getApplicationContext(), activity.getClass().getName());
	}
}
