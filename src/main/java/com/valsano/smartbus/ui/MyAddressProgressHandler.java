/*
 * Main-thread receiver for address commands. It first closes the loading dialog, then on code 100
 * toasts the message and reloads the list through loadAddresses. Otherwise it toasts the server
 * message or the exception.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class MyAddressProgressHandler extends Handler {
	final MyAddressActivity activity;

	MyAddressProgressHandler(MyAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}
		
		if (msg.what == 1) {
			Base base = (Base) msg.obj;
			// Code 100 toasts and reloads; other codes toast the server's message.
			if (base.getCode() == 100) {
				ToastUtils
						.showToast(activity.getBaseContext(), base.getMsg());
				activity.loadAddresses();
			} else {
				ToastUtils.showToast(activity.getBaseContext(), base.getMsg());
			}
		} else if (msg.what == 0 && msg.obj != null ){
			// A what-0 Base is kept in baseEntity, and only codes 101 and above are shown to the
			// user.
			activity.baseEntity = (Base) msg.obj;
			if (activity.baseEntity.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(),
						activity.baseEntity.getMsg());
			}

		} else {
			AppException e = (AppException) msg.obj;
			e.makeToast(activity);
		}

	}

}
