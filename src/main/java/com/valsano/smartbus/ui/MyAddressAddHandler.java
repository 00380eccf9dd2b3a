/*
 * Main-thread receiver for the add-address request. It closes the progress dialog and toasts the
 * server message or the error. On code 100 it returns result 2 to the caller and closes the
 * screen.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class MyAddressAddHandler extends Handler {
	final MyAddressAddActivity activity;

	MyAddressAddHandler(MyAddressAddActivity activity) {
		this.activity = activity;
	}
	 @Override
	public void handleMessage(Message msg) {
		 
		 if (activity.progressDialog != null){
			 activity.progressDialog.dismiss();
		 }
		
		if (msg.what == 1) {
			Base base = (Base) msg.obj;
			if (base.getCode() == 100) {
				ToastUtils
						.showToast(activity.getBaseContext(), base.getMsg());
				Intent intent = new Intent();
				intent.putExtra("addAddress", "1");
				// The caller receives result code 2 with the extra addAddress set to 1 as its
				// activity result.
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
		
		// Re-enabled on every outcome, so a failed or rejected submission can be retried.
		activity.submitButton.setEnabled(true);

	}

}
