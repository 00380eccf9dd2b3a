/*
 * Receives the result of a sex change on the UI thread, closes the progress dialog and then
 * finishes MySexActivity whatever the outcome.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

	class SexSaveHandler extends Handler {

		final MySexActivity activity;
		private final String sexName;

		SexSaveHandler(MySexActivity activity, String sexName) {
			this.activity = activity;
			this.sexName = sexName;
		}

		@Override
		public void handleMessage(Message msg) {
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			if (msg.what == 1) {
				activity.result = (Base) msg.obj;
				// On code 100 the chosen sexName goes back to the caller as the extra sexname with
				// result code 5; setResult runs before finish so the caller receives it.
				if (activity.result.getCode() == 100) {
					Intent intent = new Intent();
					intent.putExtra("sexname", sexName);
					activity.setResult(5, intent);
				}
			} else if (msg.what == 0 && msg.obj != null) {
				activity.result = (Base) msg.obj;

				if (activity.result.getCode() >= 101) {
					ToastUtils.showToast(activity.getBaseContext(),
							activity.result.getMsg());
				}
			} else {
				((AppException) msg.obj).makeToast(activity);
			}
			activity.finish();
		}
	}
