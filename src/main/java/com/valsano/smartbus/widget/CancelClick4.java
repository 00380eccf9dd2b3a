/*
 * Closes the dialog on click and schedules CancelClick4Task to call the listener's cancel callback
 * separately.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class CancelClick4 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    CancelClick4(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // Posted 200 ms ahead on the calling thread's Looper, so cancel runs after dismiss has
        // returned.
        handler.postDelayed(new CancelClick4Task(dialogClickListener), 200);
    }
}
