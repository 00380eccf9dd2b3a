/*
 * Background thread that fetches a game URL for the current user's guid and token. It posts the
 * result to the discovery screen's stateHandler as what 1, or what -1 with the AppException on
 * failure. The result code is not checked.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.GameUrl;

class LoadGameUrlThread extends Thread {

	final IndexDiscoveryActivity activity;

	LoadGameUrlThread(IndexDiscoveryActivity indexdiscoveryActivity) {
		this.activity = indexdiscoveryActivity;
	}

	public void run() {
		Message msg = new Message();
		try {
			GameUrl g = SmartbusApi.getGameUrl(activity.userData.getUserGuid(), activity.userData.getToken());
			msg.what = 1;
			msg.obj = g;

		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.stateHandler.sendMessage(msg);
	}
}
