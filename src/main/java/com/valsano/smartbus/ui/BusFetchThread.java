/*
 * Fetches the screen list for the activity's cityName on a background thread and posts the result
 * to the activity's uiHandler. It posts what 11 with the Bus when the code is 100, what 10
 * otherwise, or what -1 with the AppException. The call runs off the UI thread, and views change
 * only in the handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Bus;

class BusFetchThread extends Thread {
    final ShowBusAddActivity activity;
    
    BusFetchThread(ShowBusAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
                // 刷新商圈屏列表
                Bus bus = SmartbusApi
                        .getAreaMacData(activity.cityName);
                if (bus.getCode() == 100) {
                    msg.what = 11;
                    msg.obj = bus;
                } else {
                    msg.what = 10;
                    msg.obj = bus;
                }

        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        activity.uiHandler.sendMessage(msg);
    }
}
