/*
 * AsyncTask that runs the prepay step of a WeChat Pay order for MyDiamondsActivity. onPreExecute
 * shows a progress dialog, doInBackground builds the arguments and obtains the XML reply, and
 * onPostExecute stores the parsed map and starts the client-side pay request.
 */
package com.valsano.smartbus.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;

import java.util.Map;

class WeixinPrepayTask extends AsyncTask {
    private ProgressDialog progressDialog;
    final MyDiamondsActivity activity;

    WeixinPrepayTask(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread; the request arguments come from the activity, and the reply is
     * parsed by its parseXml.
     */
    protected Map<String, String> requestPrepayOrder() {
        String args = activity.buildWxPrepayArgs();
        Logger.error(args);
        // The raw reply bytes are turned into a String before parseXml converts it into a
        // key/value map.
        String result = new String(net.sourceforge.simcpux.b.a("https://api.mch.weixin.qq.com/pay/unifiedorder", args));
        Logger.error(result);
        return activity.parseXml(result);
    }

    protected void showPrepayResult(Map<String, String> map) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Appends the prepay_id entry to the activity's signLog, which keeps growing across calls,
        // and then logs the whole log.
        activity.signLog.append((new StringBuilder("prepay_id\n")).append(map.get("prepay_id")).append("\n\n").toString());
        Logger.error(activity.signLog.toString());
        // prepayResult is stored before prepareWxPayRequest and sendWxRequest are called, in that
        // order.
        activity.prepayResult = map;
        ToastUtils.showShortToast(activity, "\u6B63\u5728\u8F6C\u5411\u5FAE\u4FE1\u652F\u4ED8,\u8BF7\u4FDD\u6301\u4F60\u7684\u7F51\u7EDC\u7A33\u5B9A\u7545\u901A...");
        activity.prepareWxPayRequest();
        activity.sendWxRequest();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The returned map is delivered to onPostExecute on the UI thread.
        return requestPrepayOrder();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object obj) {
        showPrepayResult((Map) obj);
    }

    @Override
    protected void onPreExecute() {
        // Title and message come from string resources given by raw id; the dialog is kept in a
        // field so showPrepayResult can dismiss it.
        progressDialog = ProgressDialog.show(activity, activity.getString(0x7f0a00b0), activity.getString(0x7f0a00ab));
    }
}
