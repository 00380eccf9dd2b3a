/*
 * Background thread that submits a status and reason for a show guid on behalf of the current
 * user. It then posts one message to the activity's handler: what 5 with the result on code 100,
 * what 6 on any other code, or -1 with the AppException if the call throws.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

/**
 * 提交消息通告意见线程
 * */
class SubmitActionThread extends Thread {
	@Override
    public void run() {
		Message msg =new Message();
		try {
			Base msgInfo = SmartbusApi.submitShowAction(activity.user.getUserGuid(), activity.user.getToken(), showGuid, status, reason);
			if (msgInfo.getCode() == 100) {
				msg.what = 5;
				msg.obj= msgInfo;
			} else {
				msg.what = 6;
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
    private final String reason;
    private final String showGuid;
    private final String status;
    private final ShowNewActivity activity;
    /**
     * The arguments come in the order showGuid, status, reason, which is also the order they are
     * passed to submitShowAction.
     */
    SubmitActionThread(ShowNewActivity activity, String showGuid, String status, String reason) {
        this.activity = activity;
        this.showGuid = showGuid;
        this.status = status;
        this.reason = reason;
    }

}
