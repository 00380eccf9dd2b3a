/*
 * Loads the user's red-packet limits on a background thread and posts one Message to the
 * activity's uiHandler. It posts what 9 with the Amount when the code is 100, what 8 with it
 * otherwise, or what -1 with the AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Amount;

/**
 * 获得用户最大红包参数
 */
class AmountFetchThread extends Thread {

    final ShowAddRedpacketActivity activity;

    AmountFetchThread(ShowAddRedpacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Amount all = SmartbusApi.getAmounts(
                    activity.currentUser.getUserGuid(),
                    activity.currentUser.getToken());
            if (all.getCode() == 100) {
                msg.what = 9;
                msg.obj = all;
            } else {
                msg.what = 8;
                msg.obj = all;
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // Sent both after a normal reply and after an AppException, so the handler can close the
        // loading dialog.
        activity.uiHandler.sendMessage(msg);
    }
}
