/*
 * Runnable that calls cancel on the listener it was given, with no arguments and no other state.
 */
package com.valsano.smartbus.widget;

 class CancelClick27Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;

    CancelClick27Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.cancel();
    }
}
