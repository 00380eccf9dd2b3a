/*
 * Closes the dialog on click, then defers the listener's cancel callback to CancelClick28Task.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class CancelClick28 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    CancelClick28(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // The 200 ms delay on the clicking thread's Looper places the cancel call after this
        // method and dismiss finish.
        handler.postDelayed(new CancelClick28Task(dialogClickListener), 200);
    }
}
