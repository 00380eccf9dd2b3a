/*
 * Receives the game URL result: with what=1 and code 100 it stores the data on the activity and
 * repopulates the games.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.GameUrl;

class IndexDiscoveryGameHandler extends Handler {
	
	final IndexDiscoveryActivity activity;
	
	IndexDiscoveryGameHandler(IndexDiscoveryActivity indexDiscoveryActivity){
		super();
		activity=indexDiscoveryActivity;
	}

	@Override
	public void handleMessage(Message msg) {

		// Any other what value must carry an AppException, which is shown as a toast. what=1 with
		// a code other than 100 does nothing.
		if (msg.what ==1) {
			GameUrl obj = (GameUrl) msg.obj;
			if (obj.getCode()==100) {
				activity.gameUrls = obj.data;
				activity.populateGames();
			}
		} else {
			((AppException) msg.obj).makeToast(activity);
		}

	}
}
