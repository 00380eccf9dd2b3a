/*
 * Worker thread that loads diamond detail for a user guid and token for MyDiamondsListNewActivity,
 * posting the outcome to the supplied handler for NewDiamondListHandler to render.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Diamond;

class NewDiamondListFetchThread extends Thread {
    final MyDiamondsListNewActivity activity;
    private final Handler handler;
    private final String token;
    private final String userGuid;

    /**
     * Arguments are activity, user guid, token and handler; the strings go unchanged to
     * getDiamondDetail.
     */
    NewDiamondListFetchThread(MyDiamondsListNewActivity mydiamondslistnewactivity, String s, String s1, Handler handler1) {
        activity = mydiamondslistnewactivity;
        userGuid = s;
        token = s1;
        handler = handler1;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Diamond diamond = SmartbusApi.getDiamondDetail(userGuid, token);
            // what is 1 on code 100, 0 for any other code, and -1 on AppException, with the
            // response or exception in obj; only 1 leads to showGroups.
            if (diamond.getCode() == 100) {
                message.what = 1;
                message.obj = diamond;
            } else {
                message.what = 0;
                message.obj = diamond;
            }
        } catch (AppException appexception) {
            appexception.printStackTrace();
            message.what = -1;
            message.obj = appexception;
        }
        handler.sendMessage(message);
    }
}
