/*
 * Closes the dialog when the view is clicked, then hands the listener's cancel callback to
 * CancelClick1Task to run separately afterwards.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class CancelClick1 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    CancelClick1(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        // The task runs 200 ms later on the Looper of the thread handling the click, after onClick
        // and dismiss have returned.
        handler.postDelayed(new CancelClick1Task(dialogClickListener), 200);
    }

}
