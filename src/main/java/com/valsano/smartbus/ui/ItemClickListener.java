/*
 * Opens the detail for a tapped order and passes its osn, state and list index.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.entity.MyOrders$MyOrdersResult$OrderModel;

// 我的订单：点订单看详情（第 0 行是下拉头）
class ItemClickListener implements AdapterView.OnItemClickListener {
	final MyOrderActivity activity;

	ItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with 3 orders, positions 1 to 3 map to indexes 0 to 2. Position 0 (the header)
		// and any position above 3 are ignored.
		if (position < 1 || position > activity.orders.size()) {
			return;
		}
		MyOrders$MyOrdersResult$OrderModel order = activity.orders.get(position - 1);
		activity.openOrderInfo(order.getOsn(), order.getOrderstate(), position - 1);
	}
}
