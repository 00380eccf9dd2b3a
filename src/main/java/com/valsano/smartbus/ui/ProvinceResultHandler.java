/*
 * Handles the area-update result from CityFetchThread for MyProvinceActivity. It dismisses the
 * loading dialog and, on code 100, returns the chosen province and city with result code 1 and
 * closes the screen.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

class ProvinceResultHandler extends Handler {
	final MyProvinceActivity activity;

	ProvinceResultHandler(MyProvinceActivity myProvinceActivity) {
		this.activity = myProvinceActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
		if (msg.what == 1) {
			Base result = (Base) msg.obj;
			// CityFetchThread sends every result as what 1, so a non-100 code ends here with no
			// toast.
			if (result.getCode() == 100) {
				Intent intent = new Intent();
				// Province and city are read from the activity's fields, so they must be set
				// before the update starts.
				intent.putExtra("province", activity.province);
				intent.putExtra("city", activity.city);
				activity.setResult(1, intent);
				ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
				activity.finish();
			}
		} else if (msg.what == 0 && msg.obj != null) {
			activity.result = (Base) msg.obj;
			if (activity.result.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), activity.result.getMsg());
			}
		} else {
			((AppException) msg.obj).makeToast(activity);
		}
	}
}
