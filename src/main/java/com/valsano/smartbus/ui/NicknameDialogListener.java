/*
 * Handles the set-nickname-first dialog raised by RedpacketClickListener. Confirming opens
 * MyNicknameActivity with Activity "ShowNewActivity" and an empty nickname, started from the
 * owner's activity. Cancel and dismiss do nothing, and the send tap keeps showing this dialog
 * while the nickname is blank.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

class NicknameDialogListener implements DialogCallback {

    final RedpacketClickListener owner;

    NicknameDialogListener(RedpacketClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {



    }

    @Override
    public void onConfirm(String value, Dialog dialog) {
        Intent data1 = new Intent();

        Bundle bundle1 = new Bundle();

        data1.setClass(owner.activity, MyNicknameActivity.class);
        bundle1.putString("Activity", "ShowNewActivity");
        bundle1.putString("nickname", "");
        data1.putExtras(bundle1);
        owner.activity.startActivity(data1);

    }

    @Override
    public void onDismiss() {

    }
}
