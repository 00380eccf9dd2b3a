/*
 * Dialog callback from GoldItemClickListener that turns a confirmed amount into a gold value and
 * starts the request.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class RechargeAmountListener implements DialogCallback {
    final GoldItemClickListener listener;

    RechargeAmountListener(GoldItemClickListener goldItemclicklistener) {
        listener = goldItemclicklistener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String msg, Dialog dialog1) {
        // The entered text must parse as a long. Gold is ten times it (e.g. "12" gives "120"), and
        // a non-numeric entry throws NumberFormatException before any request.
        Long long1 = Long.parseLong(msg) * 10L;
        listener.activity.gold = long1.toString();
        // gold is stored on the activity before startRequest reads it as the second argument.
        listener.activity.startRequest(msg, listener.activity.gold);
    }

    @Override
    public void onDismiss() {
    }
}
