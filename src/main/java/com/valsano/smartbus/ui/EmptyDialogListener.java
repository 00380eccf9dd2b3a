/*
 * Dialog callback for MyDiamondsActivity whose cancel, confirm and dismiss methods are all empty,
 * so none of those events changes any state here.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class EmptyDialogListener implements DialogCallback {
    final MyDiamondsActivity activity;

    EmptyDialogListener(MyDiamondsActivity mydiamondsactivity) {
        activity = mydiamondsactivity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String s, Dialog dialog) {
    }

    @Override
    public void onDismiss() {
    }
}
