/*
 * Worker thread that loads the home-page ads via SmartbusApi.getIndexAd and posts the result to
 * updateHandler. It sends what=1 for code 100, 0 for any other code, and -1 with the AppException
 * on failure.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.IndexAd;

class IndexAdThread extends Thread {
	final IndexActivity activity;

	IndexAdThread(IndexActivity indexActivity) {
		super();
		activity = indexActivity;
	}

	public void run() {
		Message msg = new Message();
		try {

			IndexAd list = SmartbusApi.getIndexAd(activity.appContext);
			if (list.getCode() == 100) {
				msg.what = 1;
				msg.obj = list;
			} else {
				msg.what = 0;
				msg.obj = list;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		activity.updateHandler.sendMessage(msg);
	}

}
