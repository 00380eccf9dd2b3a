/*
 * Routes clicks on the order payment screen to MyOrderPayActivity. The back header goes through
 * showCancelDialog. The address and phone rows both open MyAddressActivity for a result with
 * request code 1 and a "shake" extra. The confirm button reaches showConfirmDialog only while the
 * agreement box is ticked.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.view.View;

import com.valsano.smartbus.R;

// 订单支付：返回、选收货地址、确认支付
class OnClickListenerHolder implements View.OnClickListener {
	final MyOrderPayActivity activity;

	OnClickListenerHolder(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_header_back:
			activity.showCancelDialog();
			break;
		case R.id.ll_myorder_address:
		case R.id.ll_myorder_phone:
			Intent intent = new Intent(activity, MyAddressActivity.class);
			intent.putExtra("shake", "shake");
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.tv_payway_confirm:
			if (!activity.agreeCheckBox.isChecked()) {
				activity.showMessageDialog("2", "请先阅读并同意支付协议", "知道了");
			} else {
				activity.showConfirmDialog();
			}
			break;
		default:
			break;
		}
	}
}
