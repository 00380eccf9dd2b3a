/*
 * Closes MyOrderActivity with finish whenever the view it is attached to is clicked.
 */
package com.valsano.smartbus.ui;

import android.view.View;

// 我的订单：返回
class BackClickListener implements View.OnClickListener {
	final MyOrderActivity activity;

	BackClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
