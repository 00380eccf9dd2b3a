/*
 * On focus gain, moves the cursor to the end of amountEdit's text, after "200" at index 3 for
 * example, so typing appends. It acts on amountEdit whichever view it is attached to.
 */
package com.valsano.smartbus.ui;

import android.view.View;

class RedpacketFocusListener implements View.OnFocusChangeListener {

    final ShowAddRedpacketActivity activity;

    RedpacketFocusListener(ShowAddRedpacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点
        if (hasFocus) {
            activity.amountEdit.getHint().toString();
            // 将光标移至文字末尾
            activity.amountEdit.setSelection(activity.amountEdit.getText().toString()
                    .length());
        }
    }
}
