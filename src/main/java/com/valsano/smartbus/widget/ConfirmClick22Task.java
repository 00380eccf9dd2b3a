/*
 * Runnable that calls confirm on its listener with an empty string and the dialog it was built
 * with.
 */
package com.valsano.smartbus.widget;

 class ConfirmClick22Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick22Task(Dialog.DialogClickListener dialogClickListener, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogClickListener.confirm("", dialog);
    }
}
