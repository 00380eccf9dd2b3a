/*
 * Pay-channel callback for the points store. It maps the chosen label to a pay type code and
 * creates the order with the stored money and gold values.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.PayChannelCallback;

// 积分商城：选择支付方式后下单
class ChoiceCallback implements PayChannelCallback {
	final MyDiamondsNewActivity activity;
	private final String money;
	private final String gold;

	ChoiceCallback(MyDiamondsNewActivity activity, String money, String gold) {
		this.activity = activity;
		this.money = money;
		this.gold = gold;
	}

	@Override
	public void onTextSubmit(String text) {
		if (text.equals("微信支付")) {
			// WeChat needs the app installed and API support. Otherwise only a toast appears and
			// no order is created.
			if (activity.wxApi.isWXAppInstalled() && activity.wxApi.isWXAppSupportAPI()) {
				// payType is set before createOrder, and the same code is also passed explicitly.
				// Any label other than the two handled ones is ignored.
				activity.payType = "2";
				activity.createOrder(money, "2", gold);
			} else {
				ToastUtils.showToast(activity, "微信客户端未安装");
			}
		} else if (text.equals("支付宝支付")) {
			activity.payType = "1";
			activity.createOrder(money, "1", gold);
		}
	}
}
