/*
 * Dismisses the dialog on click, then queues ConfirmClick26Task so the listener's confirm callback
 * receives this same dialog.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class ConfirmClick26 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ConfirmClick26(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // The 200 ms delay on the calling thread's Looper means confirm runs after dismiss and
        // onClick return.
        handler.postDelayed(new ConfirmClick26Task(dialogClickListener,dialog), 200);
    }
}
