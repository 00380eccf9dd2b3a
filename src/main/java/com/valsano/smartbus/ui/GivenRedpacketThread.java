/*
 * Fetches one page of sent red packets off the UI thread and posts the outcome to the activity's
 * handler. It sends what 3 with the response for code 100, what 2 with the response for any other
 * code, and what -1 with the AppException if the call fails.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.GiveRedPacktet;

	class GivenRedpacketThread extends Thread {
		final MyRedpacketActivity activity;
		private final int pageIndex;
		private final int pageSize;
		private final String cursorTime;

		GivenRedpacketThread(MyRedpacketActivity activity, int pageIndex,
				int pageSize, String cursorTime) {
			this.activity = activity;
			this.pageIndex = pageIndex;
			this.pageSize = pageSize;
			this.cursorTime = cursorTime;
		}

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// The constructor takes pageIndex before pageSize, while this API call takes
				// pageSize first.
				GiveRedPacktet giveRedPacktet = SmartbusApi
						.getGivenRedPackets(activity.user.getUserGuid(), activity.user.getToken(),
								pageSize, pageIndex, cursorTime);
				if (giveRedPacktet.getCode() == 100) {
					msg.what = 3;
					msg.obj = giveRedPacktet;
				} else {
					msg.what = 2;
					msg.obj = giveRedPacktet;
				}
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			activity.handler.sendMessage(msg);
		}
	};
