/*
 * Runnable that passes an empty string and its stored dialog to the listener's confirm method when
 * run.
 */
package com.valsano.smartbus.widget;

 class ConfirmClick11Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick11Task(Dialog.DialogClickListener dialogClickListener, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogClickListener.confirm("", dialog);
    }
}
