/*
 * Leaves the dialog showing and posts NotifyWithTextRun 200 ms later on the click thread's looper;
 * it backs the message dialog's left button and the image dialog's image area.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 不关闭dialog,延迟执行回调
 */
class NotifyWithTextClick implements View.OnClickListener {
    NotifyWithTextClick(DialogCallback listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    private final DialogCallback listener;
    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        new Handler().postDelayed(new NotifyWithTextRun(this, listener, dialog), 200);
    }
}
