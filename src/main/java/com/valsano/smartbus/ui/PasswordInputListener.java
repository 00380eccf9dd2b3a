/*
 * Sends the given password to SetPayPassData on a new thread, together with the logged-in member's
 * guid, token and mobile. It reports back on the main thread. The server message is always
 * toasted, only code 100 also finishes BindingPhoneSecondActivity, and an AppException is shown
 * through makeToast.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Looper;

import com.jungly.gridpasswordview.a.l;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 输满 6 位后提交支付密码，成功则关闭页面
 */
class PasswordInputListener implements l {
	final BindingPhoneSecondActivity activity;

	PasswordInputListener(BindingPhoneSecondActivity activity) {
		this.activity = activity;
	}

	/**
	 * Intermediate input is ignored; nothing is sent until onFinished.
	 */
	@Override
	public void onChanged(String password) {
	}

	@Override
	public void onFinished(final String password) {
		final AppContext appContext = (AppContext) activity.getApplication();
		final User.Data user = appContext.getLoginInfo();
		// Bound to the main looper explicitly, so the posted runnables can touch the activity even
		// though the request runs on a plain thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					final Base base = ApiUserCenter.SetPayPassData(appContext, user.getUserGuid(), user.getToken(),
							password, user.getMobile());
					handler.post(new Runnable() {
						public void run() {
							ToastUtils.showToast(activity, base.getMsg());
							if (base.getCode() == 100) {
								activity.finish();
							}
						}
					});
				} catch (final AppException e) {
					handler.post(new Runnable() {
						public void run() {
							e.makeToast(activity);
						}
					});
				}
			}
		}.start();
	}
}
