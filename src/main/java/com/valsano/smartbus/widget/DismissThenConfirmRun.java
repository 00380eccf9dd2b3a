package com.valsano.smartbus.widget;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenConfirmRun implements Runnable {

    /**
     * Holds the originating click, which is never read.
     */
    final DismissThenConfirmClick outter;
    DismissThenConfirmRun(DismissThenConfirmClick dismissThenCall2, DialogCallback listener) {
        this.outter = dismissThenCall2;
        this.listener = listener;
    }
    private final DialogCallback listener;
    @Override
    public void run() {
        // Tells the listener the dialog was closed, as the close path does.
        listener.onDismiss();
    }
}
