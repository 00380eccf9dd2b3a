/*
 * Closes the dialog on click and queues CancelClick27Task to invoke the listener's cancel callback
 * afterwards.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class CancelClick27 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    CancelClick27(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // Runs 200 ms later on the Looper of the thread that handled the click, after dismiss has
        // returned.
        handler.postDelayed(new CancelClick27Task(dialogClickListener), 200);
    }
}
