/*
 * Runnable that invokes the stored listener's cancel method when run and keeps no other state.
 */
package com.valsano.smartbus.widget;

 class CancelClick25Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;

    CancelClick25Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.cancel();
    }
}
