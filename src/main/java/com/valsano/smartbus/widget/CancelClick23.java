/*
 * Closes the dialog on click and defers the listener's cancel callback to CancelClick23Task
 * instead of calling it inline.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class CancelClick23 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    CancelClick23(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // Posted with a 200 ms delay on the clicking thread's Looper, so cancel runs after the
        // dismiss call has returned.
        handler.postDelayed(new CancelClick23Task(dialogClickListener), 200);
    }
}
