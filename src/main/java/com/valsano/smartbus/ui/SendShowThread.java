/*
 * Background thread that submits a text show message for the chat screen. It passes the eleven
 * strings captured at construction, plus the current user's nickname, photo, id, token and sex, to
 * the server. It posts one message to the activity's handler: what 1 with the BaseData result on
 * code 100, what 0 on any other code, or -1 with the AppException when the call throws.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseData;

/**
 * 发送文字内容线程
 * */
class SendShowThread extends Thread {
	@Override
    public void run() {
		Message msg =new Message();
		try {
			// User details are read from the activity when run executes, so the user at that
			// moment is the one sent, not the user at construction.
			BaseData msgInfo = SmartbusApi.submitShowMessageWithProfile(type, showTitle, showContent, showAddress, 
					showUrl, screenCount, showRangeType, pkRangeGuids, rangeDesc, pkRangeGuidsTo, 
					cityName, activity.user.getNickname(), activity.user.getPhoto(), activity.user.getUserGuid(), 
					activity.user.getToken(), activity.user.getSex());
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
    private final String type;
    private final String showTitle;
    private final String showContent;
    private final String showAddress;
    private final String showUrl;
    private final String screenCount;
    private final String showRangeType;
    private final String pkRangeGuids;
    private final String rangeDesc;
    private final String pkRangeGuidsTo;
    private final String cityName;
    private final ShowNewActivity activity;
    /**
     * Arguments are stored in order without checks, and nulls pass straight through to the
     * request.
     */
    SendShowThread(ShowNewActivity activity, String type, String showTitle, String showContent, String showAddress, String showUrl, String screenCount, String showRangeType, String pkRangeGuids, String rangeDesc, String pkRangeGuidsTo, String cityName) {
        this.activity = activity;
        this.type = type;
        this.showTitle = showTitle;
        this.showContent = showContent;
        this.showAddress = showAddress;
        this.showUrl = showUrl;
        this.screenCount = screenCount;
        this.showRangeType = showRangeType;
        this.pkRangeGuids = pkRangeGuids;
        this.rangeDesc = rangeDesc;
        this.pkRangeGuidsTo = pkRangeGuidsTo;
        this.cityName = cityName;
    }

}
