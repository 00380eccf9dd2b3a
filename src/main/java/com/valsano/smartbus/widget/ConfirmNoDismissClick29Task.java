/*
 * Runnable that passes an empty string and the still-open dialog to the listener's confirm method;
 * nothing here dismisses the dialog.
 */
package com.valsano.smartbus.widget;

 class ConfirmNoDismissClick29Task implements Runnable {
        private final Dialog.DialogClickListener dialogClickListener;
        private final android.app.Dialog dialog;

        ConfirmNoDismissClick29Task(Dialog.DialogClickListener dialogClickListener, android.app.Dialog dialog) {
            this.dialogClickListener = dialogClickListener;
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialogClickListener.confirm("", dialog);
        }
    }
