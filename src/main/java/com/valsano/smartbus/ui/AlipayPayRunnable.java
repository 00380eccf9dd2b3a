package com.valsano.smartbus.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs {@link PayTask#pay(String)} off the UI thread and posts the raw result
 * back to {@link MyDiamondsActivity}'s handler.
 */
class AlipayPayRunnable implements Runnable {

    final MyDiamondsHandler parent;

    private final String orderInfo;

    AlipayPayRunnable(MyDiamondsHandler parent, String orderInfo) {
        this.parent = parent;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(this.parent.activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 999;
        msg.obj = result;
        this.parent.activity.handler.sendMessage(msg);
    }
}
