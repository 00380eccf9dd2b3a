/*
 * Load-more callback for MyOrderActivity's order list; onLoadMore only writes "onLoad" at error
 * level and requests no further data.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.LoadMoreListener;

// 我的订单：订单一次取全，不分页
class LoadListener implements LoadMoreListener {
	final MyOrderActivity activity;

	LoadListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		Logger.error("onLoad");
	}
}
