/*
 * Delayed half of DismissThenDenyClick; it reports onCancel, whereas DismissThenCancelRun reports
 * onDismiss.
 */
package com.valsano.smartbus.widget;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenDenyRun implements Runnable {

    final DismissThenDenyClick outter;
    DismissThenDenyRun(DismissThenDenyClick dismissThenCall2, DialogCallback listener) {
        this.outter = dismissThenCall2;
        this.listener = listener;
    }
    private final DialogCallback listener;
    @Override
    public void run() {
        listener.onCancel();
    }
}
