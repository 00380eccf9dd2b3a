package com.valsano.smartbus.widget;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenNotifyRun implements Runnable {

    /**
     * Holds the originating click; run does not read it.
     */
    final DismissThenNotifyClick outter;
    DismissThenNotifyRun(DismissThenNotifyClick dismissThenCall3, DialogCallback listener) {
        this.outter = dismissThenCall3;
        this.listener = listener;
    }
    private final DialogCallback listener;
    @Override
    public void run() {
        // The left or only button: the listener is told the dialog was closed.
        listener.onDismiss();
    }
}
