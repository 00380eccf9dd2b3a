/*
 * Confirms the free-entry diamond dialog. It turns the typed number into the activity's
 * diamondCount and gold, then reopens the choice dialog with both values.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class DiamondsDialogCallback implements DialogCallback {

    final DiamondsItemClickListener itemListener;

    DiamondsDialogCallback(DiamondsItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(String result, Dialog dialog) {
        // For example, input "5" gives 50. Non-numeric or empty input makes Long.parseLong throw
        // NumberFormatException.
        itemListener.activity.diamondCount = Long.parseLong(result) * 10;
        itemListener.activity.gold = String
                .valueOf(itemListener.activity.diamondCount);

        itemListener.activity.showChoiceDialog(result,
                "" + String.valueOf(itemListener.activity.diamondCount));
    }

    @Override
    public void onDismiss() {
    }
}
