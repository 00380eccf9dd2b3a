/*
 * Background thread that fetches the common notices for the current user and posts one message to
 * the activity's handler. It sends what 3 with the result on code 100, what 4 with the result on
 * any other code, or -1 with the AppException if the call throws.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseNotice;

/**
 * 获取通告内容线程
 * */
class NoticeFetchThread extends Thread {
	@Override
    public void run() {
		Message msg =new Message();
		try {
			BaseNotice msgInfo = SmartbusApi.getCommonMessages(activity.user.getUserGuid(), activity.user.getToken());
			if (msgInfo.getCode() == 100) {
				msg.what = 3;
				msg.obj= msgInfo;
			} else {
				msg.what = 4;
				msg.obj= msgInfo;
			}
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj= e;
		}
		activity.handler.sendMessage(msg);
    } 
	   
    /**构造函数*/
    private final ShowNewActivity activity;
    NoticeFetchThread(ShowNewActivity activity) {
        this.activity = activity;
    }

}
