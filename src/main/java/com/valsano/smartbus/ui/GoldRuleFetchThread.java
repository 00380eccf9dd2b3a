/*
 * Background thread that fetches the diamonds-to-gold rule for the activity's current user and
 * posts it to MyDiamondsActivity's shared handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.GoldRule;

class GoldRuleFetchThread extends Thread {
    final MyDiamondsActivity activity;

    GoldRuleFetchThread(MyDiamondsActivity mydiamondsactivity) {
        activity = mydiamondsactivity;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            GoldRule goldrule = SmartbusApi.getDiamondsToGoldRule(activity.user.getUserGuid(), activity.user.getToken());
            // Uses what 1 for code 100, 0 otherwise, and -1 on AppException. The shared handler
            // distinguishes this result from the amount (9/8) and order (11/10) results by these
            // values.
            if (goldrule.getCode() == 100) {
                message.what = 1;
                message.obj = goldrule;
            } else {
                message.what = 0;
                message.obj = goldrule;
            }
        } catch (AppException appexception) {
            appexception.printStackTrace();
            message.what = -1;
            message.obj = appexception;
        }
        activity.handler.sendMessage(message);
    }
}
