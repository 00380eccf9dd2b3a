/*
 * Background thread that fetches the buses on the current line between origin and destination and
 * posts one message to activity.handler. The outcome is coded as what 1 for code 100, 0 for other
 * codes, or -1 for an AppException, which BusLineInfoHandler decodes.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.OnWayBus;

/**
 * 数据加载线程 .
 */
class BusLineInfoLoader extends Thread {

    final BusLineInfoActivity activity;
    private final String origin;
    private final String destination;

    BusLineInfoLoader(BusLineInfoActivity activity, String origin, String destination) {
        this.activity = activity;
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            OnWayBus onWayBus = SmartbusApi.getOnWayBus(
                    activity.appContext, activity.cityName,
                    activity.lineName, origin, destination);
            // hasJitBus is set before the code check, so it is updated even on non-success
            // replies, which read as no live bus: only a success reply carries otherdata.
            activity.hasJitBus = onWayBus.getCode() == 100 ? Integer.parseInt(onWayBus
                    .getOtherdata()) : 0;
            if (onWayBus.getCode() == 100) {
                msg.what = 1;
                msg.obj = onWayBus;
                // arg1 repeats the parsed otherdata, so "1" gives arg1 1 and the handler hides the
                // notice. Only AppException is caught, so a non-numeric otherdata ends the thread
                // before any message is sent.
                msg.arg1 = Integer.parseInt(onWayBus.getOtherdata());
            } else {
                msg.what = 0;
                msg.obj = onWayBus;
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // The message is sent from this background thread, and the handler processes it on its own
        // looper.
        activity.handler.sendMessage(msg);
    }
}
