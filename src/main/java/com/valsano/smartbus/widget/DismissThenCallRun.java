/*
 * Runnable posted by DismissThenCallClick; when run it calls listener.onDismiss, which throws
 * NullPointerException if the listener is null.
 */
package com.valsano.smartbus.widget;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenCallRun implements Runnable {

    final DismissThenCallClick outter;
    DismissThenCallRun(DismissThenCallClick dismissThenCall2, DialogCallback listener) {
        this.outter = dismissThenCall2;
        this.listener = listener;
    }
    private final DialogCallback listener;
    @Override
    public void run() {
        listener.onDismiss();
    }
}
