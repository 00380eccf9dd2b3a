/*
 * Top-up counterpart of PayInfoThread, posting to MyCashActivity's handler with the same codes: 23
 * or 22 for the Alipay parameters by code 100, 27 with the parsed map when it holds prepay_id, 28
 * with a failure text otherwise, -1 for AppException. The WeChat body comes from buildWxPrepayXml.
 * The failure text reads activity.outTradeNo, which PayHandler sets just before starting this
 * thread.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.AlipayMessage;

import java.util.Map;

// 充值页：取支付宝支付参数（1）或向微信统一下单（2）
class PrepayThread extends Thread {
	final MyCashActivity activity;
	private final String payType;

	PrepayThread(MyCashActivity activity, String payType) {
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			if (payType.equals("1")) {
				AlipayMessage entity = SmartbusApi.getAlipayToken(activity.userData.getUserGuid(), activity.userData.getToken());
				msg.what = entity.getCode() == 100 ? 23 : 22;
				msg.obj = entity;
			} else {
				String result = new String(net.sourceforge.simcpux.b.a("https://api.mch.weixin.qq.com/pay/unifiedorder", activity.buildWxPrepayXml()));
				Map<String, String> map = activity.parseXmlResult(result);
				if (map != null && map.get("prepay_id") != null) {
					msg.what = 27;
					msg.obj = map;
				} else {
					msg.what = 28;
					msg.obj = "微信下单失败：" + activity.outTradeNo;
				}
			}
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
