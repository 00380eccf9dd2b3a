/*
 * Dismisses on click and, 200 ms later through DismissThenDenyRun, calls onCancel; in DialogHelper
 * only the image dialog's cancel text is wired to it.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

/**
 * 首选关闭dialog,再执行其他事情
 */
class DismissThenDenyClick implements View.OnClickListener {
    DismissThenDenyClick(Dialog dialog, DialogCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    private final Dialog dialog;
    private final DialogCallback listener;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Handler().postDelayed(new DismissThenDenyRun(this, listener), 200);
    }
}
