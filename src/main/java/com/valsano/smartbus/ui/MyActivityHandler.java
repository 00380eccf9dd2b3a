/*
 * Main-thread Handler for the user-centre fetch, keyed on msg.what. On 1 it binds the first entry
 * of the response data to the screen. On 0 it toasts the server message for codes of 101 and
 * above, and on -1 it toasts the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.UserCenter;
import com.valsano.smartbus.util.ToastUtils;

/**
 * Handler that handles result from the background thread.
 */
class MyActivityHandler extends Handler {

	MyActivityHandler(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			// Only the first element of data is used, so the response is expected to hold at least
			// one entry.
			UserCenter.Center center = ((UserCenter) msg.obj).data.get(0);
			if (center != null) {
				activity.bindUserCenter(center);
			}
		} else if (msg.what == 0 && msg.obj != null) {
			UserCenter user = (UserCenter) msg.obj;
			if (user.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), user.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}

	final MyActivity activity;
}
