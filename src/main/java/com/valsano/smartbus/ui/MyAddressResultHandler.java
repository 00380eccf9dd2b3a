/*
 * Handles the same messages as MyAddressProgressHandler without a dialog to close. What 1 toasts
 * the server message and reloads on code 100. What 0 stores the Base and toasts codes 101 and
 * above. Any other message is shown as an AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class MyAddressResultHandler extends Handler {
	final MyAddressActivity activity;

	MyAddressResultHandler(MyAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Base base = (Base) msg.obj;
			if (base.getCode() == 100) {
				ToastUtils
						.showToast(activity.getBaseContext(), base.getMsg());
				activity.loadAddresses();
			} else {
				ToastUtils.showToast(activity.getBaseContext(), base.getMsg());
			}
		} else if (msg.what == 0 && msg.obj != null ){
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
