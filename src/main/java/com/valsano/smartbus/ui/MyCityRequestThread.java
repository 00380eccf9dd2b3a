package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Base;

/**
 * Worker thread that calls {@code modifyUserArea} so the user can switch
 * cities. Posts code {@code 1} on success or {@code -1} on exception back to
 * the supplied handler.
 */
class MyCityRequestThread extends Thread {

    final MyCityActivity activity;

    private final String code;
    private final Handler resultHandler;

    MyCityRequestThread(MyCityActivity activity, String code,
            Handler resultHandler) {
        super();
        this.activity = activity;
        this.code = code;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            final Base entity = SmartbusApi.modifyUserArea(code,
                    activity.userData.UserGuid, activity.userData.getToken(), "0");

            msg.what = 1;
            msg.obj = entity;
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        resultHandler.sendMessage(msg);
    }
}
