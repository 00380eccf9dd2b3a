/*
 * Runnable that forwards the text captured at click time, with the dialog, to the listener's
 * confirm method; the field is not read again.
 */
package com.valsano.smartbus.widget;

 class InputConfirmClick19Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;
    private final String iNum;
    private final android.app.Dialog dialog;

    InputConfirmClick19Task(Dialog.DialogClickListener dialogClickListener, String iNum, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.iNum = iNum;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogClickListener.confirm(iNum, dialog);
    }
}
