/*
 * Runnable whose only job is to call cancel on the listener passed to its constructor.
 */
package com.valsano.smartbus.widget;

 class CancelClick23Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;

    CancelClick23Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.cancel();
    }
}
