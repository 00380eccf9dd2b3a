/*
 * List-row listener that dismisses the dialog and then at once calls onTextSubmit with the row's
 * label, read at click time; unlike the Handler-based classes, it waits for no 200 ms delay.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class DismissThenSelectTextClick implements View.OnClickListener {
    DismissThenSelectTextClick(Dialog dialog, PayChannelCallback listener, TextView textView) {
        this.dialog = dialog;
        this.listener = listener;
        this.textView = textView;
    }

    private final Dialog dialog;
    private final PayChannelCallback listener;
    private final TextView textView;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onTextSubmit(textView.getText().toString());
    }
}
