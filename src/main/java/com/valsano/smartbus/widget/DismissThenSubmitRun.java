/*
 * Delayed step that calls onConfirm with empty text and the dismissed dialog; the listener must be
 * non-null because run calls it without a check, while the dialog is passed on as given.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenSubmitRun implements Runnable {

    final DismissThenSubmitClick outter;
    DismissThenSubmitRun(DismissThenSubmitClick dismissThenCall3, DialogCallback listener, Dialog dialog) {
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
