/*
 * Click listener used by the image dialog's dismiss area: it dismisses at once, then posts
 * DismissThenCancelRun so onDismiss runs 200 ms later on the same thread's looper.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenCancelClick implements View.OnClickListener {
    DismissThenCancelClick(Dialog dialog, DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }
    private final Dialog dialog;
    private final DialogCallback listener;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new DismissThenCancelRun(this, listener), 200);
    }
}
