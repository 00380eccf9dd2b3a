/*
 * Sends a show message together with the sender's profile from a background thread and reports
 * back to ShowAddQuanActivity's handler. The constructor captures the eleven publish values. The
 * user's nickname, photo, guid, token and sex are read from activity.user only when run executes.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseData;

class ShowAddQuanSubmitThread extends Thread {

	private final String guid;
	private final String type;
	private final String content;
	private final String showUrl;
	private final String screenCount;
	private final String showRangeType;
	private final String pkRangeGuids;
	private final String rangeDesc;
	private final String cost;
	private final String pkRangeGuidsTo;
	private final String cityName;
	final ShowAddQuanActivity activity;
	ShowAddQuanSubmitThread(ShowAddQuanActivity activity,
			String guid,  String type,String content,String showUrl,String screenCount,
			String showRangeType,String pkRangeGuids,String rangeDesc,String cost,String pkRangeGuidsTo,String cityName) {
		this.activity = activity;
		this.guid = guid;
		this.type=type;
		this.content=content;
		this.showUrl = showUrl;
		this.screenCount = screenCount;
		this.showRangeType = showRangeType;
		this.pkRangeGuids = pkRangeGuids;
		this.rangeDesc = rangeDesc;
		this.cost = cost;
		this.pkRangeGuidsTo=pkRangeGuidsTo;
		this.cityName=cityName;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			// Arguments must stay in submitShowMessageWithProfile's order; the five user values
			// are read here on the worker thread, not in the constructor.
			BaseData base = SmartbusApi.submitShowMessageWithProfile(guid,type,content, showUrl,
					screenCount, showRangeType, pkRangeGuids,
					rangeDesc, cost,pkRangeGuidsTo,cityName,activity.user.getNickname(),activity.user.getPhoto(),activity.user.getUserGuid(),
					activity.user.getToken(),activity.user.getSex());
			// what encodes the outcome for ShowAddQuanHandler: 1 for code 100, 0 for any other
			// code and -1 for an AppException, with the reply or the exception in obj.
			if (base.getCode() == 100) {
				msg.what = 1;
				msg.obj = base;
			} else {
				msg.what = 0;
				msg.obj = base;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		// Sent after either branch, so a call that returns or throws AppException yields exactly
		// one message for the handler.
		activity.handler.sendMessage(msg);
	}
}
