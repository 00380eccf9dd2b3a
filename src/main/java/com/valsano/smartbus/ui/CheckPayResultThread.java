/*
 * Builds the payment arguments and sends them to the WeChat Pay unified order URL off the UI
 * thread. It parses the XML reply into a map and, back on the UI thread, either launches the
 * WeChat payment or shows an error dialog.
 */
package com.valsano.smartbus.ui;

import java.util.Map;

// 订单支付：向微信统一下单，取得预付单号后调起微信
class CheckPayResultThread extends Thread {
	final MyOrderPayActivity activity;

	CheckPayResultThread(MyOrderPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String result = new String(net.sourceforge.simcpux.b.a("https://api.mch.weixin.qq.com/pay/unifiedorder", activity.buildWxPayArgs()));
		final Map<String, String> map = activity.parseXmlToMap(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Success needs both a parsed map and a prepay_id entry. prepayParams is stored
				// before buildWxPayRequest runs.
				if (map != null && map.get("prepay_id") != null) {
					activity.prepayParams = map;
					activity.buildWxPayRequest();
					activity.sendWxPayRequest();
				} else {
					// A null map gets a fixed failure text. Otherwise the reply's own return_msg
					// is shown.
					activity.showMessageDialog("2", map == null ? "微信下单失败" : map.get("return_msg"), "知道了");
				}
			}
		});
	}
}
