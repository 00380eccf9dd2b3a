/*
 * Background thread that asks SmartbusApi for the buses on the current line at a lat/lng pair and
 * posts the reply to delayHandler. The reply is coded as what 1 for code 100, 0 for other codes,
 * or -1 for an AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.OnWayBus;

/**
 * 站点数据加载 .
 *
 */
class BusLineStationLoader extends Thread {

    final BusLineStationActivity activity;

    private final String lng;
    private final String lat;

    BusLineStationLoader(BusLineStationActivity activity, String lat, String lng) {
        this.activity = activity;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            // The call passes lineId, then lat, then lng, in that order.
            OnWayBus onWayBus = SmartbusApi.getOnWayBus(activity.appContext, activity.cityName, activity.lineId, lat, lng);
            if (onWayBus.getCode() == 100) {
                msg.what = 1;
                msg.obj = onWayBus;
            } else {
                msg.what = 0;
                msg.obj = onWayBus;
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // The message is sent after either branch or after the catch, and is handled by
        // BusLineStationHandler.
        activity.delayHandler.sendMessage(msg);
    }
}
