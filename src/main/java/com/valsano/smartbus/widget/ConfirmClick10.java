/*
 * Dismisses the dialog on click, then queues ConfirmClick10Task so the listener's confirm callback
 * receives this same dialog object.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class ConfirmClick10 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick10(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // Delayed by 200 ms on the Looper of the thread handling the click, so confirm runs after
        // dismiss.
        handler.postDelayed(new ConfirmClick10Task(dialogClickListener,dialog), 200);
    }
}
