/*
 * Dismisses on click, then posts DismissThenCallRun on the current thread's Handler, so
 * listener.onDismiss runs 200 ms later, after onClick has returned; the detail dialog's left
 * button uses it.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

class DismissThenCallClick implements View.OnClickListener {
    DismissThenCallClick(Dialog dialog, DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    private final Dialog dialog;
    private final DialogCallback listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new DismissThenCallRun(this, listener), 200);
    }
}
