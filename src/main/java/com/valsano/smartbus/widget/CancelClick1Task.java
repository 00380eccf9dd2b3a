/*
 * Runnable that, when run, calls cancel on the listener it was built with and holds no other
 * state.
 */
package com.valsano.smartbus.widget;

class CancelClick1Task implements Runnable {

    private final Dialog.DialogClickListener dialogClickListener;
    CancelClick1Task(Dialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void run() {
        dialogClickListener.cancel();
    }


}
