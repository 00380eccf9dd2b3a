/*
 * Background thread that fetches the activity list for the activity's city through SmartbusApi and
 * hands the result to the activity's uiHandler as one Message.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Activity;

class ActivitiesThread extends Thread{
	final ActivitiesActivity activity;
	
	ActivitiesThread(ActivitiesActivity activitiesActivity){
		super();
		activity=activitiesActivity;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		try {
			
			Activity list = SmartbusApi.getActiveList(activity.city);
			// Code 100 becomes what=1. Any other code becomes what=0 and still carries the
			// response, so the handler can read its code and message.
			if(list.getCode() == 100) {
				msg.what = 1;
				msg.obj = list;
			} else {
				msg.what = 0;
				msg.obj = list;
			}
		} catch (AppException e) {
			e.printStackTrace();
			// On an AppException the exception itself travels as msg.obj with what=-1.
			msg.what = -1;
			msg.obj = e;
		}
		activity.uiHandler.sendMessage(msg);
	}

}
