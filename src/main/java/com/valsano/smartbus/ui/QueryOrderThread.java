/*
 * Top-up version of the payment confirmation: calls PayVirtualOrder with activity.outTradeNo as
 * read at run time. Posts what 5 on code 100, 4 on other codes and -1 with an AppException;
 * PayHandler reloads the balance on 5.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;

// 充值页：支付宝报告已付后，请服务器确认订单
class QueryOrderThread extends Thread {
	final MyCashActivity activity;

	QueryOrderThread(MyCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base entity = ApiUserCenter.PayVirtualOrder(activity.appContext, activity.userData.getUserGuid(), activity.userData.getToken(), activity.outTradeNo);
			msg.what = entity.getCode() == 100 ? 5 : 4;
			msg.obj = entity;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
