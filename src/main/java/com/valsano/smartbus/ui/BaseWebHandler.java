/*
 * Handles the messages that ResultFetchThread posts: what 1 is a code 100 result, what 0 is any
 * other result, and what -1 carries an AppException. Messages with a null obj are ignored.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.BaseResult;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;

class BaseWebHandler extends Handler {
	BaseWebHandler(BaseWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			// 取数据成功
			BaseResult result = (BaseResult) msg.obj;
			// The sn is saved under key "sn" in the "position" preferences before the activity is
			// asked to load its page.
			if (result.getCode() == 100) {
				PrefsUtils.putPref(activity.getApplication(), "position", "sn",
						result.sn);
				activity.loadUrl();
			}
		} else if (msg.what == 0 && msg.obj != null) {
			// 其他错误
			BaseResult result = (BaseResult) msg.obj;
			// Codes 101 and above are shown as a toast with their message; a what 0 result with a
			// lower code is dropped without notice.
			if (result.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}

	final BaseWebActivity activity;
}
