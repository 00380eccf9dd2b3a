/*
 * Runnable holding only a listener and calling its cancel method when run, with no arguments.
 */
package com.valsano.smartbus.widget;

 class CancelClick5Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;

    CancelClick5Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.cancel();
    }
}
