/*
 * Delayed step of DismissThenCancelClick; it calls onDismiss, not onCancel, so the caller sees the
 * same event as the image dialog's iknow view.
 */
package com.valsano.smartbus.widget;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenCancelRun implements Runnable {

    final DismissThenCancelClick outter;
    DismissThenCancelRun(DismissThenCancelClick dismissThenCall2, DialogCallback listener) {
        this.outter = dismissThenCall2;
        this.listener = listener;
    }
    private final DialogCallback listener;
    @Override
    public void run() {
        listener.onDismiss();
    }
}
