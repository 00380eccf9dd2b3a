/*
 * Load-more callback for ActivitiesActivity; onLoadMore only writes an error-level log line and
 * loads nothing.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.LoadMoreListener;

class ActivitiesLoadListener implements LoadMoreListener  {
	final ActivitiesActivity activity;
	ActivitiesLoadListener(ActivitiesActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void onLoadMore() {
		Logger.error("onLoad");
	}

}
