/*
 * Background thread that submits a quick phrase as a show message. It passes the eleven strings
 * captured at construction together with the current user's nickname, photo, id, token and sex. It
 * reports to the activity's handler with what 11 on code 100, what 10 on any other code, or -1
 * with the AppException; the handler then saves a local message, shows a toast, or shows an error
 * toast.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.BaseData;

/**
 * 发送快捷用语线程
 * */
class PhraseSendThread extends Thread {
	@Override
    public void run() {
		Message msg =new Message();
		try {
			BaseData msgInfo = SmartbusApi.submitShowMessageWithProfile(type, showTitle, showContent, showAddress, showUrl, screenCount, showRangeType, pkRangeGuids, rangeDesc, pkRangeGuidsTo, cityName, activity.user.getNickname(),
					activity.user.getPhoto(), activity.user.getUserGuid(), activity.user.getToken(), activity.user.getSex());
			if (msgInfo.getCode() == 100) {
				// Codes 11 and 10 keep send results apart from the fetch results, 1 and 0, that
				// PhraseFetchThread posts to the same activity handler.
				msg.what = 11;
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
    private final ShowPhraseActivity activity;
    /**
     * All values are stored as given, nulls included, and they are read only when run executes.
     */
    PhraseSendThread(ShowPhraseActivity activity, String type, String showTitle, String showContent, String showAddress, String showUrl, String screenCount, String showRangeType, String pkRangeGuids, String rangeDesc, String pkRangeGuidsTo, String cityName) {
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
