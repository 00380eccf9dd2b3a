/*
 * Runnable that invokes cancel on the listener given to its constructor when run.
 */
package com.valsano.smartbus.widget;

 class CancelClick4Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;

    CancelClick4Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.cancel();
    }
}
