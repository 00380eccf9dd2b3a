/*
 * Background thread that fetches the current user's amounts through SmartbusApi and reports the
 * outcome to MyDiamondsActivity's handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Amount;

class DiamondAmountFetchThread extends Thread {
    final MyDiamondsActivity activity;

    DiamondAmountFetchThread(MyDiamondsActivity mydiamondsactivity) {
        activity = mydiamondsactivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Amount amount = SmartbusApi.getAmounts(activity.user.getUserGuid(), activity.user.getToken());
            // Code 100 maps to what 9, any other code to 8, and an AppException to -1.
            // GoldRuleFetchThread (1/0) and OrderCreateThread (11/10) send to the same handler, so
            // these values must stay distinct.
            if (amount.getCode() == 100) {
                message.what = 9;
                message.obj = amount;
            } else {
                message.what = 8;
                message.obj = amount;
            }
        } catch (AppException appexception) {
            appexception.printStackTrace();
            message.what = -1;
            message.obj = appexception;
        }
        // Sent after both branches and after the exception path.
        activity.handler.sendMessage(message);
    }
}
