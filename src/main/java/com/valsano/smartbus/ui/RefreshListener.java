/*
 * Pull-to-refresh handler for the order list. It reloads orders for whatever state filter the
 * activity holds in orderState at that moment.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.widget.OnRefreshListener;

// 我的订单：下拉刷新
class RefreshListener implements OnRefreshListener {
	final MyOrderActivity activity;

	RefreshListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadOrders(activity.orderState);
	}
}
