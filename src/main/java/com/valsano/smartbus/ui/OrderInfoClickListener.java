/*
 * Handles the two buttons of the order detail screen: back finishes MyOrderInfoActivity, and
 * confirm passes the activity's current orderSn to confirmReceipt. Other views are ignored.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.R;

// 订单详情：返回、确认收货
class OrderInfoClickListener implements View.OnClickListener {
	final MyOrderInfoActivity activity;

	OrderInfoClickListener(MyOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_left_layout) {
			activity.finish();
		} else if (v.getId() == R.id.order_confirm_btn) {
			activity.confirmReceipt(activity.orderSn);
		}
	}
}
