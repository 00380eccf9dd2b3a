/*
 * Serves two screens. The MyDiamondsNewActivity constructor leaves activity null, and the other
 * constructor leaves mall null. run() takes the user's guid and token from whichever screen is set
 * and posts the result to that screen's handler. The order request always passes goodsId twice,
 * the fixed value "2", then the pay type and amount.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Order;

/**
 * Submits the order to the smartbus API on a worker thread. Posts a
 * {@code Message} to {@link MyDiamondsActivity}'s handler: 21/20 for pay type
 * "1", 25/26 for pay type "2", -1 on exception.
 */
class CreateOrderThread extends Thread {

    final MyDiamondsActivity activity;

    private final String payType;

    private final String amount;

    private final String goodsId;

    /**
     * When non-null, it wins over activity both for credentials and for the handler that receives
     * the result.
     */
    private MyDiamondsNewActivity mall;

    /**
     * Takes amount before payType, the reverse of the other constructor, and reorders them when
     * delegating.
     */
    CreateOrderThread(MyDiamondsNewActivity activity, String goodsId, String amount, String payType) {
        this((MyDiamondsActivity) null, goodsId, payType, amount);
        this.mall = activity;
    }

    CreateOrderThread(MyDiamondsActivity activity, String goodsId, String payType, String amount) {
        super();
        this.activity = activity;
        this.goodsId = goodsId;
        this.payType = payType;
        this.amount = amount;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            final Order entity = SmartbusApi.submitVirtualOrder(
                    mall != null ? mall.userData.getUserGuid() : activity.user.getUserGuid(), mall != null ? mall.userData.getToken() : activity.user.getToken(),
                    goodsId, goodsId, "2", payType, amount);

            // For a pay type other than "1" or "2" neither branch runs, so the message goes out
            // with what 0 and a null obj.
            if (payType.equals("1")) {
                if (entity.getCode() == 100) {
                    msg.what = 21;
                    msg.obj = entity;
                } else {
                    msg.what = 20;
                    msg.obj = entity;
                }
            } else if (payType.equals("2")) {
                if (entity.getCode() == 100) {
                    msg.what = 25;
                    msg.obj = entity;
                } else {
                    msg.what = 26;
                    msg.obj = entity;
                }
            }
        } catch (AppException e) {
            e.printStackTrace();
            msg.what = -1;
            msg.obj = e;
        }
        (mall != null ? mall.handler : this.activity.handler).sendMessage(msg);
    }
}
