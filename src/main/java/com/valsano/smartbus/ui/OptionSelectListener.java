/*
 * Turns the chosen pay channel on the top-up screen into a request thread, passing activity.amount
 * twice. Text equal to first starts type "1". Text equal to second starts type "2" only when
 * isWxPayAvailable passes and otherwise toasts that the client is missing. Any other text does
 * nothing.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.PayChannelCallback;

// 充值页：列表中选择支付方式（first 为支付宝，second 为微信）
class OptionSelectListener implements PayChannelCallback {
	final MyCashActivity activity;
	private final String first;
	private final String second;

	OptionSelectListener(MyCashActivity activity, String first, String second) {
		this.activity = activity;
		this.first = first;
		this.second = second;
	}

	@Override
	public void onTextSubmit(String text) {
		if (text.equals(first)) {
			activity.startRequestThread(activity.amount, "1", activity.amount);
		} else if (text.equals(second)) {
			if (MyCashActivity.isWxPayAvailable(activity, activity.wxApi)) {
				activity.startRequestThread(activity.amount, "2", activity.amount);
			} else {
				ToastUtils.showToast(activity, "微信客户端未安装");
			}
		}
	}
}
