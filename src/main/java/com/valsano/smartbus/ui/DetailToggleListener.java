/*
 * Dialog callback built by GoldItemClickListener that acts only on confirm, reading and writing
 * fields of that listener's activity.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class DetailToggleListener implements DialogCallback {
    final GoldItemClickListener listener;

    DetailToggleListener(GoldItemClickListener goldItemclicklistener) {
        listener = goldItemclicklistener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String msg, Dialog dialog1) {
        // When balanceCount is below diamondCount (e.g. 5 < 10), the screen switches to the
        // diamond tab. Otherwise startRequest runs with the activity's current diamonds and gold
        // values.
        if (listener.activity.balanceCount < listener.activity.diamondCount) {
            // Switch to the diamond tab
            listener.activity.rightText.setText("\u660E\u7EC6");
            // 4 is View.INVISIBLE, so the gold section keeps its space; 8 (GONE) removes the gold
            // panel; 0 shows the diamond views.
            listener.activity.goldSection.setVisibility(4);
            listener.activity.diamondSection.setVisibility(0);
            listener.activity.goldPanel.setVisibility(8);
            listener.activity.diamondPanel.setVisibility(0);
            return;
        } else {
            listener.activity.startRequest(listener.activity.diamonds, listener.activity.gold);
            return;
        }
    }

    @Override
    public void onDismiss() {
    }
}
