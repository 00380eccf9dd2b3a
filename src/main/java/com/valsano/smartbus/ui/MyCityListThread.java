package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Privince;

/**
 * Worker thread that fetches the provinces/cities tree for the user. Posts
 * messages with codes {@code 1} (success), {@code 0} (server-side error) and
 * {@code -1} (exception) back to the supplied handler.
 */
class MyCityListThread extends Thread {

    final MyCityActivity activity;

    private final String token;
    private final String userGuid;
    private final Handler resultHandler;

    MyCityListThread(MyCityActivity activity, String userGuid, String token,
            Handler resultHandler) {
        super();
        this.activity = activity;
        this.userGuid = userGuid;
        this.token = token;
        this.resultHandler = resultHandler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            final Privince entity = SmartbusApi.getAreaData(userGuid, token);
            if (entity.getCode() == 100) {
                msg.what = 1;
                msg.obj = entity;
            } else {
                msg.what = 0;
                msg.obj = entity;
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        resultHandler.sendMessage(msg);
    }
}
