/*
 * Background thread that asks the server to send a red packet. It combines the six values given at
 * construction with the user's id, token, nickname, photo and sex, and with the activity's push
 * registration id and city. The outcome goes to the activity's handler as what 1 on code 100, what
 * 0 on other codes, or -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.SendRedPacket;

/**
 * 发送拆红包通知线程
 * */
class RedpacketSendThread extends Thread {
	@Override
    public void run() {
		Message msg =new Message();
		try {
			// jpushRegId and city are read from the activity when the thread runs, not when it is
			// built.
			SendRedPacket msgInfo = SmartbusApi.sendRedPacket(activity.user.getUserGuid(), activity.user.getToken(), type, money, num, remark, activity.jpushRegId, activity.city, activity.user.getNickname(), activity.user.getPhoto(), activity.user.getSex(), rguid, sourceGuid);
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
    private final String money;
    private final String num;
    private final String remark;
    private final String rguid;
    private final String sourceGuid;
    private final ShowRedpacketInfoActivity activity;
    RedpacketSendThread(ShowRedpacketInfoActivity activity, String type, String money, String num, String remark, String rguid, String sourceGuid) {
        this.activity = activity;
        this.type = type;
        this.money = money;
        this.num = num;
        this.remark = remark;
        this.rguid = rguid;
        this.sourceGuid = sourceGuid;
    }
}
