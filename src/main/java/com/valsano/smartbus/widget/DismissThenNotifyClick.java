/*
 * Dismisses on click and posts DismissThenNotifyRun, which calls onDismiss 200 ms later;
 * DialogHelper uses it for the message dialog's right button, the prompt button and the two-line
 * sheet's left button.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenNotifyClick implements View.OnClickListener {
    DismissThenNotifyClick(Dialog dialog, DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    private final Dialog dialog;
    private final DialogCallback listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new DismissThenNotifyRun(this, listener), 200);
    }
}
