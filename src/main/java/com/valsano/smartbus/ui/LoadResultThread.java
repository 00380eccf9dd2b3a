/*
 * Fetches order details for MyOrderPayResultActivity and always posts what 0. obj holds either the
 * FreeOrder, whatever its code, or the AppException, so the receiver can tell success from failure
 * only by obj's type.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.FreeOrder;

// 支付结果：取订单详情，结束加载框
class LoadResultThread extends Thread {
	final MyOrderPayResultActivity activity;
	private final String osn;

	LoadResultThread(MyOrderPayResultActivity activity, String osn) {
		this.activity = activity;
		this.osn = osn;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;
		try {
			FreeOrder entity = ApiUserCenter.GetProOrderDetailData(activity.appContext, activity.userData.getUserGuid(), activity.userData.getToken(), osn);
			msg.obj = entity;
		} catch (AppException e) {
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
