/*
 * Runnable that, when run, calls cancel on its stored listener and does nothing else.
 */
package com.valsano.smartbus.widget;

 class CancelClick28Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;

    CancelClick28Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.cancel();
    }
}
