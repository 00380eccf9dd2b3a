/*
 * Background thread that sends an order's delivery name, phone, address and remarks for the
 * logged-in user. It then toasts the server message, or the exception text if the call fails.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

// 订单支付：保存订单收货地址
class SubmitAddressThread extends Thread {
	final MyOrderPayActivity activity;
	private final String osn, name, phone, address, remarks;

	SubmitAddressThread(MyOrderPayActivity activity, String osn, String name, String phone, String address, String remarks) {
		this.activity = activity;
		this.osn = osn;
		this.name = name;
		this.phone = phone;
		this.address = address;
		this.remarks = remarks;
	}

	@Override
	public void run() {
		String text;
		try {
			Base entity = ApiUserCenter.UpProOrderAddress(activity.appContext, osn, name, phone, address, remarks, activity.userData.getUserGuid(), activity.userData.getToken());
			text = entity.getMsg();
		} catch (AppException e) {
			text = e.toString();
		}
		// A final copy is needed so the anonymous Runnable can capture the message.
		final String message = text;
		// The toast is shown through runOnUiThread because this code runs on a background thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(activity, message);
			}
		});
	}
}
