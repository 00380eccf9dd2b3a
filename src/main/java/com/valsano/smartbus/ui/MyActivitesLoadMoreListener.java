/*
 * Load-more callback for the my-activities list that writes "onLoad" to the log when the list asks
 * for more rows.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.LoadMoreListener;

/**
 * 加载
 * 
 */
class MyActivitesLoadMoreListener implements LoadMoreListener {

	MyActivitesLoadMoreListener(MyActivitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		Logger.error("onLoad");
	}

	final MyActivitesActivity activity;
}
