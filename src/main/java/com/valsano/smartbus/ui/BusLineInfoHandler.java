/*
 * Receives results posted by BusLineInfoLoader and applies them to BusLineInfoActivity. what 1 is
 * a success carrying live bus data, what 0 is a server reply with another code, and what -1
 * carries an AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.OnWayBus;
import com.valsano.smartbus.util.ToastUtils;

/**
 * 数据加载处理类 .
 */
class BusLineInfoHandler extends Handler {

    final BusLineInfoActivity activity;

    BusLineInfoHandler(BusLineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Every result, success or not, ends the progress indicator.
        activity.coordinateUtil.dismissProgress();
        if (msg.what == 1 && msg.obj != null) {
            // arg1 holds the loader's parsed otherdata: 0 shows the notice view, 1 hides it, and
            // other values leave it as it is.
            if (msg.arg1 == 0) {
                activity.noticeView.setVisibility(View.VISIBLE);
            } else if (msg.arg1 == 1) {
                activity.noticeView.setVisibility(View.GONE);
            }
            OnWayBus result1 = (OnWayBus) msg.obj;
            activity.wayBuses = result1.data;
            activity.computeNearbyBuses(activity.wayBuses, activity.stations);

        } else if (msg.what == 0 && msg.obj != null) {
            OnWayBus result = (OnWayBus) msg.obj;
            // Codes of 101 and above show the server message as a toast; other non-success codes
            // pass silently.
            if (result.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(),
                        result.getMsg());
            }
        } else if (msg.what == -1 && msg.obj != null) {
            ((AppException) msg.obj).makeToast(activity);
        }
    }
}
