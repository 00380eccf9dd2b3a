/*
 * Background thread that loads the user's quick phrases and sends one message to the activity's
 * handler. It sends what 1 with the Phrase result on code 100, what 0 with it on any other code,
 * or -1 with the AppException if the request throws.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Phrase;

/**
 * 获取快捷用语线程
 * */
class PhraseFetchThread extends Thread {
	@Override
    public void run() {
		Message msg =new Message();
		try {
			Phrase msgInfo = SmartbusApi.getPhraseData(activity.user.getUserGuid(),  activity.user.getToken());
			if (msgInfo.getCode() == 100) {
				msg.what = 1;
				msg.obj= msgInfo;
			} else {
				msg.what = 0;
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
    private final ShowPhraseActivity activity;
    PhraseFetchThread(ShowPhraseActivity activity) {
        this.activity = activity;
    }
}
