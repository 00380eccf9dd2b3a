/*
 * Pay-channel callback that starts a payment request for its fixed order id and amount, choosing
 * the channel code from the label the user picked.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.PayChannelCallback;

class PayChannelSelectListener implements PayChannelCallback {
    final MyDiamondsActivity activity;
    private final String amount;
    private final String orderId;

    PayChannelSelectListener(MyDiamondsActivity mydiamondsactivity, String s, String s1) {
        activity = mydiamondsactivity;
        orderId = s;
        amount = s1;
    }

    @Override
    public void onTextSubmit(String s) {
        // The first label also requires isWxAvailable and then uses channel "2"; if that check
        // fails, a toast is shown instead. The second label uses "1". Any other text does nothing.
        if (s.equals("\u5FAE\u4FE1\u652F\u4ED8")) {
            if (MyDiamondsActivity.isWxAvailable(activity, activity.wxApi))
                activity.startPayRequest(orderId, amount, "2");
            else
                ToastUtils.showToast(activity, "\u5FAE\u4FE1\u5BA2\u6237\u7AEF\u672A\u5B89\u88C5");
        } else if (s.equals("\u652F\u4ED8\u5B9D\u652F\u4ED8"))
            activity.startPayRequest(orderId, amount, "1");
    }
}
