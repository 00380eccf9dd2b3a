/*
 * Dismisses the dialog on click and schedules ConfirmClick24Task to pass the same dialog to the
 * listener's confirm callback.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class ConfirmClick24 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick24(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // Runs 200 ms later on the Looper of the thread handling the click, after dismiss has
        // returned.
        handler.postDelayed(new ConfirmClick24Task(dialogClickListener,dialog), 200);
    }
}
