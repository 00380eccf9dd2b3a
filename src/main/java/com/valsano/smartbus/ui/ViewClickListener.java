/*
 * Click handler for the top-up payment choice: the first option layout requests with type "1", the
 * second with type "2" only if isWxPayAvailable passes (else a toast), and any other view opens
 * the two-option chooser.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

// 充值页：选择支付方式
class ViewClickListener implements View.OnClickListener {
	final MyCashActivity activity;

	ViewClickListener(MyCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_option_layout:
			activity.startRequestThread(activity.amount, "1", activity.amount);
			break;
		case R.id.second_option_layout:
			if (MyCashActivity.isWxPayAvailable(activity, activity.wxApi)) {
				activity.startRequestThread(activity.amount, "2", activity.amount);
			} else {
				ToastUtils.showToast(activity, "微信客户端未安装");
			}
			break;
		default:
			// options is set to the same two labels the dialog is given.
			activity.options = new String[] { "支付宝支付", "微信支付" };
			activity.showOptionsDialog("支付宝支付", "微信支付");
			break;
		}
	}
}
