/*
 * Load-more callback for ShowActivity's list; it only writes "onLoad" through Logger.error and
 * fetches nothing.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.LoadMoreListener;

class ShowLoadMoreListener implements LoadMoreListener {
	final ShowActivity activity;

	ShowLoadMoreListener(ShowActivity ra) {
		this.activity = ra;
	}
	@Override
	public void onLoadMore() {
		Logger.error("onLoad");
	}
}
