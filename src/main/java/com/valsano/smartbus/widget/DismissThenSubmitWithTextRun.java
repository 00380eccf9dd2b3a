/*
 * Runs 200 ms after the click and calls onConfirm with empty text and the dismissed dialog,
 * exactly as DismissThenSubmitRun does.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenSubmitWithTextRun implements Runnable {

    final DismissThenSubmitWithTextClick outter;
    DismissThenSubmitWithTextRun(DismissThenSubmitWithTextClick dismissThenCall3, DialogCallback listener, Dialog dialog) {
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
