/*
 * Background thread that submits a new address through SmartbusApi.addAddress. It posts the
 * outcome to the given handler: what 1 with the returned Base, or -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

class MyAddressAddThread extends Thread {
	final MyAddressAddActivity activity;
	private final String name;
	private final String phone;
	private final String detail;
	private final String zipCode;
	private final Handler handler;

	MyAddressAddThread(MyAddressAddActivity activity, String name,
			String phone, String detail, String zipCode, Handler handler) {
		this.activity = activity;
		this.name = name;
		this.phone = phone;
		this.detail = detail;
		this.zipCode = zipCode;
		this.handler = handler;
	}
	@Override
	public void run() {
		Message msg = new Message();
		try {
			Base base  = null;
			// The province, city and district text are read from the activity when run executes,
			// on this thread, so they hold whatever the spinner listeners last stored.
			base = SmartbusApi.addAddress(activity.selectedProvince, activity.textIdGroupO, activity.textIdGroupP, name, phone,
		         detail, zipCode, activity.userData.UserGuid, activity.userData.getToken());		
			msg.what = 1;
			msg.obj = base;
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}
}
