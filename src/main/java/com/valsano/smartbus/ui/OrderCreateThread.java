/*
 * Background thread that submits a virtual goods order for the activity's current user through
 * SmartbusApi and reports the order or error to MyDiamondsActivity's shared handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Order;

class OrderCreateThread extends Thread {
    final MyDiamondsActivity activity;
    private final String channel;
    private final String goodsId;

    /**
     * Arguments are activity, goods id and payment channel.
     */
    OrderCreateThread(MyDiamondsActivity mydiamondsactivity, String s, String s1) {
        activity = mydiamondsactivity;
        goodsId = s;
        channel = s1;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            // goodsId fills two arguments, followed by the fixed values "1" and "5" and then the
            // channel; guid and token are read from the activity at run time.
            Order order = SmartbusApi.submitVirtualOrder(activity.user.getUserGuid(), activity.user.getToken(), goodsId, goodsId, "1", "5", channel);
            // what is 11 for code 100 and 10 otherwise, distinct from the 9/8 and 1/0 results on
            // the same handler.
            if (order.getCode() == 100) {
                message.what = 11;
                message.obj = order;
            } else {
                message.what = 10;
                message.obj = order;
            }
        } catch (AppException appexception) {
            appexception.printStackTrace();
            message.what = -1;
            message.obj = appexception;
        }
        activity.handler.sendMessage(message);
    }
}
