/*
 * Fetches one page of received red packets off the UI thread and posts it to the activity's
 * handler. It sends what 1 for code 100, 0 for other codes, and -1 with the AppException if the
 * call fails.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.ReceivedRedPacktet;

	class ReceivedRedpacketThread extends Thread {
		final MyRedpacketActivity activity;
		private final int pageIndex;
		private final int pageSize;
		private final String cursorTime;

		ReceivedRedpacketThread(MyRedpacketActivity activity,
				int pageIndex, int pageSize, String cursorTime) {
			this.activity = activity;
			this.pageIndex = pageIndex;
			this.pageSize = pageSize;
			this.cursorTime = cursorTime;
		}

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// The API takes pageSize before pageIndex, the reverse of this constructor's
				// order; cursorTime is passed through unchanged and is empty from the callers in
				// these files.
				ReceivedRedPacktet receivedRedPacktet = SmartbusApi
						.getReceivedRedPackets(activity.user.getUserGuid(), activity.user
								.getToken(), pageSize, pageIndex, cursorTime);
				if (receivedRedPacktet.getCode() == 100) {
					msg.what = 1;
					msg.obj = receivedRedPacktet;
				} else {
					msg.what = 0;
					msg.obj = receivedRedPacktet;
				}
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			activity.handler.sendMessage(msg);
		}
	};
