/*
 * Fetches one order's details for MyOrderInfoActivity off the UI thread and posts to its handler:
 * what 1 with the FreeOrder for code 100, 0 for other codes, and -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.FreeOrder;

// 订单详情：带加载框取订单
class LoadingTaskThread extends Thread {
	final MyOrderInfoActivity activity;
	private final String osn;

	LoadingTaskThread(MyOrderInfoActivity activity, String osn) {
		this.activity = activity;
		this.osn = osn;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			FreeOrder entity = ApiUserCenter.GetProOrderDetailData(activity.appContext, activity.userData.getUserGuid(), activity.userData.getToken(), osn);
			msg.what = entity.getCode() == 100 ? 1 : 0;
			msg.obj = entity;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
