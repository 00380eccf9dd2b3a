/*
 * Unlike the other confirm handlers, leaves the dialog open on click and only schedules the
 * listener's confirm call 200 ms later.
 */
package com.valsano.smartbus.widget;

import android.os.Handler;
import android.view.View;

class ConfirmNoDismissClick29 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final android.app.Dialog dialog;

    /**
     * Takes the listener first and the dialog second, the reverse of the sibling click classes.
     */
    ConfirmNoDismissClick29(Dialog.DialogClickListener dialogClickListener, android.app.Dialog dialog) {
        this.dialogClickListener = dialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Handler handler = new Handler();
        handler.postDelayed(new ConfirmNoDismissClick29Task(dialogClickListener,dialog), 200);
    }
}
