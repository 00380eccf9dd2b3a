/*
 * Runnable that invokes the listener's confirm method with an empty string and its stored dialog
 * when run.
 */
package com.valsano.smartbus.widget;

 class ConfirmClick3Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick3Task(Dialog.DialogClickListener dialogClickListener, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogClickListener.confirm("", dialog);
    }
}
