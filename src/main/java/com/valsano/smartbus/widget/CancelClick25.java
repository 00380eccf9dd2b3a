/*
 * Closes the dialog on click, then schedules CancelClick25Task so the listener's cancel callback
 * fires separately.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class CancelClick25 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    CancelClick25(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // The 200 ms delay on the calling thread's Looper means cancel runs after this handler and
        // dismiss complete.
        handler.postDelayed(new CancelClick25Task(dialogClickListener), 200);
    }
}
