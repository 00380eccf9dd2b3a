/*
 * Delayed callback of NotifyWithTextClick; since nothing before it dismisses, the dialog stays on
 * screen unless the onConfirm implementation closes it, and repeated taps queue one callback each.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

/**
 * 执行回调,并传入dialog
 */
class NotifyWithTextRun implements Runnable {
    final NotifyWithTextClick outter;

    NotifyWithTextRun(NotifyWithTextClick notifyClick, DialogCallback listener, Dialog dialog) {
        this.outter = notifyClick;
        this.listener = listener;
        this.dialog = dialog;
    }

    private final DialogCallback listener;
    private final Dialog dialog;

    @Override
    public void run() {
        // Passes the still-open dialog and empty text to onConfirm.
        listener.onConfirm("", dialog);
    }
}
