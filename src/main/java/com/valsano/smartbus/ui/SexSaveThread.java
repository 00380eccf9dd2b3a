/*
 * Sends the new sex value with the user's guid and token to the server off the UI thread. It
 * reports to the handler it was given: what 1 for code 100, 0 for other codes, and -1 with the
 * AppException if the call fails.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

	class SexSaveThread extends Thread {

		final MySexActivity activity;
		private final String sexValue;
		private final Handler handler;

		SexSaveThread(MySexActivity activity, String sexValue,
				Handler handler) {
			this.activity = activity;
			this.sexValue = sexValue;
			this.handler = handler;
		}

		@Override
		public void run() {
			Message msg = new Message();
			try {
				Base result = SmartbusApi.modifySex(sexValue, activity.user
						.getUserGuid(), activity.user.getToken());

				if (result.getCode() == 100) {
					msg.what = 1;
					msg.obj = result;
					
					
				} else {
					msg.what = 0;
					msg.obj = result;
				}
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			// The reply goes to the handler supplied at construction, not to a field of the
			// activity.
			handler.sendMessage(msg);

		}
	}
