/*
 * Runnable that, when run, calls the listener's confirm method with an empty string and its stored
 * dialog.
 */
package com.valsano.smartbus.widget;

 class ConfirmClick24Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick24Task(Dialog.DialogClickListener dialogClickListener, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogClickListener.confirm("", dialog);
    }
}
