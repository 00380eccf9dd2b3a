/*
 * Receives results from BusLineStationLoader through delayHandler and updates
 * BusLineStationActivity. what 1 stores the bus data and redraws positions, what 0 with a code of
 * 101 or above shows the server message, and what -1 shows the AppException's toast.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.OnWayBus;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 显示数据 .
 *
 */
class BusLineStationHandler extends Handler {

    final BusLineStationActivity activity;

    BusLineStationHandler(BusLineStationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1 && msg.obj != null) {
            OnWayBus result = (OnWayBus) msg.obj;
            // busStations is replaced before showBusPositions reads it together with the station
            // list.
            activity.busStations = result.data;
            activity.showBusPositions(activity.busStations, activity.stations);
        } else if (msg.what == 0 && msg.obj != null) {
            OnWayBus result = (OnWayBus) msg.obj;
            if (result.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(),
                        result.getMsg());
            }
        } else if (msg.what == -1 && msg.obj != null) {
            ((AppException) msg.obj).makeToast(activity);
        }
    }
}
