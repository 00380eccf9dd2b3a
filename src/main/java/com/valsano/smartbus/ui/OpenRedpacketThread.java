/*
 * Asks the server, off the UI thread, to open the red packet identified by its guid and time. It
 * sends the reply to the activity's handler as what 11 for code 100, 12 for other codes, or -1
 * carrying the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.OpenRedPacket;

	class OpenRedpacketThread extends Thread {
		final MyRedpacketActivity activity;
		private final String redpacketGuid;
		private final String time;

		OpenRedpacketThread(MyRedpacketActivity activity,
				String redpacketGuid, String time) {
			this.activity = activity;
			this.redpacketGuid = redpacketGuid;
			this.time = time;
		}

		@Override
		public void run() {
			Message msg = new Message();
			try {

				OpenRedPacket openRedPacket = SmartbusApi
						.getRedPacketList(activity.user.getUserGuid(), activity.user.getToken(),
								redpacketGuid, time);
				if (openRedPacket.getCode() == 100) {
					msg.what = 11;
					msg.obj = openRedPacket;
				} else {
					msg.what = 12;
					msg.obj = openRedPacket;
				}
			} catch (AppException e) {
				e.printStackTrace();
				msg.what = -1;
				msg.obj = e;
			}
			// Each path fills msg before this single send.
			activity.handler.sendMessage(msg);
		}
	};
