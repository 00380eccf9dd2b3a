/*
 * Fetches an activity's detail off the main thread and hands the outcome to the detail activity's
 * uiHandler as a Message. A detail whose code is 100 is sent as what=1 and any other code as
 * what=0, both with the ActivityDetail in obj. An AppException is sent as what=-1 with the
 * exception itself in obj.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.ActivityDetail;

class ActivityDetailThread extends Thread {

	private final String activityGuid;
	final ActivitiesDetailActivity activity;
	ActivityDetailThread(ActivitiesDetailActivity activity, String activityGuid) {
		this.activity = activity;
		this.activityGuid = activityGuid;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			ActivityDetail detail = SmartbusApi.getPlanInfo(activityGuid);
			if (detail.getCode() == 100) {
				msg.what = 1;
				msg.obj = detail;
			} else {
				msg.what = 0;
				msg.obj = detail;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.uiHandler.sendMessage(msg);
	}
}
