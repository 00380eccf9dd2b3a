/*
 * Background thread that submits a top-up order for the logged-in user and posts the outcome to
 * MyCashActivity's handler. Pay type "1" turns success or failure into what 21 or 20. Any other
 * pay type gives 25 or 26. A failed call gives what -1 with the exception as obj.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Order;

// 充值页：提交待支付订单（支付宝 21/20，微信 25/26）
class RequestThread extends Thread {
	final MyCashActivity activity;
	private final String money;
	private final String num;
	private final String payType;

	RequestThread(MyCashActivity activity, String money, String num, String payType) {
		this.activity = activity;
		this.money = money;
		this.num = num;
		this.payType = payType;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// The same money string fills two arguments of submitVirtualOrder. The user guid and
			// token are read from the activity when the thread runs.
			Order entity = SmartbusApi.submitVirtualOrder(activity.userData.getUserGuid(), activity.userData.getToken(), money, money, "2", payType, num);
			// Example: payType "1" with code 100 gives 21. payType "2" with code 300 gives 26.
			if (payType.equals("1")) {
				msg.what = entity.getCode() == 100 ? 21 : 20;
			} else {
				msg.what = entity.getCode() == 100 ? 25 : 26;
			}
			msg.obj = entity;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
