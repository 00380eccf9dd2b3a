/*
 * Main-thread receiver for the address update. It closes the progress dialog and toasts the server
 * message or the error. On code 100 it sets result 2 with addAddress set to 1 and finishes the
 * screen.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class MyAddressEditHandler extends Handler {
	final MyAddressEditActivity activity;

	MyAddressEditHandler(MyAddressEditActivity activity) {
		this.activity = activity;
	}
	 @Override
	public void handleMessage(Message msg) {
		 
		 if (activity.progressDialog != null){
			 activity.progressDialog.dismiss();
		 }
		
		// MyAddressEditThread posts what 1 with a Base or -1 with an AppException.
		if (msg.what == 1) {
			Base base = (Base) msg.obj;
			if (base.getCode() == 100) {
				ToastUtils
						.showToast(activity.getBaseContext(), base.getMsg());
				Intent intent = new Intent();
				intent.putExtra("addAddress", "1");
				activity.setResult(2, intent);
				activity.finish();
			} else {
				ToastUtils.showToast(activity.getBaseContext(), base.getMsg());
			}
		} else if (msg.what == 0 && msg.obj != null ){
			activity.base = (Base) msg.obj;
			if (activity.base.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(),
						activity.base.getMsg());
			}

		} else {
			AppException e = (AppException) msg.obj;
			e.makeToast(activity);
		}
		
		// Runs after every branch, so the submit button is usable again even after a failure.
		activity.submitButton.setEnabled(true);

	}

}
