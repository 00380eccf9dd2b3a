/*
 * Background thread that sends a show guid and content to the server's isRedPacket call for the
 * current user. It posts the reply to the activity's handler as what 9 on code 100, what 10 on any
 * other code, or -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

/**
 * 提交回复内容线程
 * */
class ShowNewSubmitThread extends Thread {
	@Override
    public void run() {
		Message msg =new Message();
		try {
			Base msgInfo = SmartbusApi.isRedPacket(activity.user.getUserGuid(), activity.user.getToken(), showGuid, showContent);
			if (msgInfo.getCode() == 100) {
				msg.what = 9;
				msg.obj= msgInfo;
			} else {
				msg.what = 10;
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
    private final String showGuid;
    private final String showContent;
    private final ShowNewActivity activity;
    ShowNewSubmitThread(ShowNewActivity activity, String showGuid, String showContent) {
        this.activity = activity;
        this.showGuid = showGuid;
        this.showContent = showContent;
    }

}
