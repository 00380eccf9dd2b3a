/*
 * Sends a red packet to the server on a background thread and posts one Message to the activity's
 * uiHandler. It posts what 1 with the reply when its code is 100, what 0 with it otherwise, or
 * what -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.SendRedPacket;

class SendRedpacketThread extends Thread {

    final ShowAddRedpacketActivity activity;
    private final String content;
    private final String redPacketType;
    private final String cost;
    private final String num;

    /**
     * Type, cost, count and content are fixed when the thread is built, so later edits to the form
     * do not change this request.
     */
    SendRedpacketThread(ShowAddRedpacketActivity activity, String redPacketType, String cost,
                               String num, String content) {
        this.activity = activity;
        this.redPacketType = redPacketType;
        this.cost = cost;
        this.num = num;
        this.content = content;
        
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
                // The user's guid, token, nickname, photo and sex, plus jpushRegId and city, are
                // read from the activity only when run executes.
                SendRedPacket model = SmartbusApi.sendRedPacket(
                        activity.currentUser.getUserGuid(),
                        activity.currentUser.getToken(), redPacketType, cost,
                        num,
                        content, activity.jpushRegId, activity.city,
                        activity.currentUser
                                .getNickname(),
                        activity.currentUser.getPhoto(),
                        activity.currentUser.getSex(), "",
                        "");
                if (model.getCode() == 100) {
                    msg.what = 1;
                    msg.obj = model;
                } else {
                    msg.what = 0;
                    msg.obj = model;
                }

        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        activity.uiHandler.sendMessage(msg);
    }
}
