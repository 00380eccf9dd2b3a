/*
 * Dismisses and posts DismissThenSubmitRun, which calls onConfirm with empty text and the dialog
 * 200 ms later; DialogHelper uses it for the detail dialog's right button.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DismissThenSubmitClick implements View.OnClickListener {
    DismissThenSubmitClick(Dialog dialog, DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    private final Dialog dialog;
    private final DialogCallback listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new DismissThenSubmitRun(this, listener, dialog), 200);
    }
}
