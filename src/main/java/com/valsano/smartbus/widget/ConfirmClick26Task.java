/*
 * Runnable that passes an empty string as the text and the stored dialog to the listener's confirm
 * method.
 */
package com.valsano.smartbus.widget;

 class ConfirmClick26Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick26Task(Dialog.DialogClickListener dialogClickListener, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogClickListener.confirm("", dialog);
    }
}
