/*
 * Closes the dialog on click and schedules ThirdClick30Task, which invokes the listener's third
 * callback 200 ms later on the same thread's Looper.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class ThirdClick30 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    ThirdClick30(android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Handler handler = new Handler();
        handler.postDelayed(new ThirdClick30Task(dialogClickListener), 200);
    }
}
