/*
 * Fetches the current user's Alipay payment data on a worker thread. It reports to
 * MyDiamondsActivity's handler as what 23 for server code 100, 22 for any other code, or -1 with
 * the AppException; the entity travels in obj.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.AlipayMessage;

/**
 * 钻石页面获取支付宝支付信息的线程
 */
class AlipayInfoThread extends Thread {

    final MyDiamondsActivity activity;

    AlipayInfoThread(MyDiamondsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            final AlipayMessage entity = SmartbusApi.getAlipayToken(
                    activity.user.getUserGuid(), activity.user.getToken());
            if (entity.getCode() == 100) {
                msg.what = 23;
                msg.obj = entity;
            } else {
                msg.what = 22;
                msg.obj = entity;
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        // Sent on every path, so the handler hears back exactly once per run.
        this.activity.handler.sendMessage(msg);
    }
}
