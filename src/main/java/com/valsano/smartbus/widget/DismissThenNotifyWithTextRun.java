/*
 * Delayed callback of DismissThenNotifyWithTextClick: it calls onConfirm with empty text and a
 * dialog that was already dismissed before it runs, so the listener receives no typed input.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenNotifyWithTextRun implements Runnable {

    final DismissThenNotifyWithTextClick outter;
    DismissThenNotifyWithTextRun(DismissThenNotifyWithTextClick dismissThenCall3, DialogCallback listener, Dialog dialog) {
        this.outter = dismissThenCall3;
        this.listener = listener;
        this.dialog = dialog;
    }
    private final DialogCallback listener;
    private final Dialog dialog;
    @Override
    public void run() {
        listener.onConfirm("", dialog);
    }
}
