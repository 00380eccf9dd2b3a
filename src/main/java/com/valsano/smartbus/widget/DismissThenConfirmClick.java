/*
 * Dismisses at once and posts DismissThenConfirmRun 200 ms later; DialogHelper attaches it to the
 * image dialog's iknow view, whose delayed callback is onDismiss, not onConfirm.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenConfirmClick implements View.OnClickListener {
    DismissThenConfirmClick(Dialog dialog, DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    private final Dialog dialog;
    private final DialogCallback listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new DismissThenConfirmRun(this, listener), 200);
    }
}
