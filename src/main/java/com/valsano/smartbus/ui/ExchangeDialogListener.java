/*
 * Handles the not-enough-coins dialog raised by RedpacketClickListener. Confirming opens
 * MyDiamondsActivity with type "gold", started from the owner's activity. Cancel and dismiss do
 * nothing, leaving the red-packet form as it was.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

class ExchangeDialogListener implements DialogCallback {

    final RedpacketClickListener owner;

    ExchangeDialogListener(RedpacketClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {



    }

    @Override
    public void onConfirm(String value, Dialog dialog) {
        Intent data1 = new Intent();

        Bundle bundle1 = new Bundle();

        data1.setClass(owner.activity, MyDiamondsActivity.class);
        bundle1.putString("type", "gold");
        data1.putExtras(bundle1);
        owner.activity.startActivity(data1);

    }

    @Override
    public void onDismiss() {

    }
}
