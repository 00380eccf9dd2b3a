/*
 * Dismisses on click, then after 200 ms hands the same, now dismissed, dialog to
 * DismissThenNotifyWithTextRun, which calls onConfirm; DialogHelper wires it to the two-line
 * sheet's right button.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenNotifyWithTextClick implements View.OnClickListener {
    DismissThenNotifyWithTextClick(Dialog dialog, DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    private final Dialog dialog;
    private final DialogCallback listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new DismissThenNotifyWithTextRun(this, listener, dialog), 200);
    }
}
