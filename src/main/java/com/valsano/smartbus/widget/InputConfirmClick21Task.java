/*
 * Runnable that hands the string taken from the field at click time, plus the dialog, to the
 * listener's confirm method.
 */
package com.valsano.smartbus.widget;

 class InputConfirmClick21Task implements Runnable {
    private final Dialog.DialogClickListener dialogClickListener;
    private final String iNum;
    private final android.app.Dialog dialog;

    InputConfirmClick21Task(Dialog.DialogClickListener dialogClickListener, String iNum, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.iNum = iNum;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialogClickListener.confirm(iNum, dialog);
    }
}
