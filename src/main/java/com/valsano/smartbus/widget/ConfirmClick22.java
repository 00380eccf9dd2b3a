/*
 * Dismisses the dialog on click, then queues ConfirmClick22Task so the listener's confirm callback
 * receives this same dialog.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class ConfirmClick22 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick22(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // Posted with a 200 ms delay on the clicking thread's Looper, so confirm runs after this
        // handler finishes.
        handler.postDelayed(new ConfirmClick22Task(dialogClickListener,dialog), 200);
    }
}
