/*
 * Reacts to the nickname prompt dialog. Confirming opens MyNicknameActivity with the Activity
 * extra set to ShowNewActivity and an empty nickname; dismiss and cancel do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

class NicknameDialogCallback implements DialogCallback {

	@Override
	public void onDismiss() {

	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
        Intent intent = new Intent();
        Bundle b = new Bundle();

		// The typed text and the dialog argument are not used, and the dialog is not closed in
		// this method.
		intent.setClass(activity, MyNicknameActivity.class);
		b.putString("Activity", "ShowNewActivity");
		b.putString("nickname", "");
		intent.putExtras(b);
		activity.startActivity(intent);
	}

	@Override
	public void onCancel() {

	}

    /**构造函数*/
	private final ShowNewActivity activity;
    NicknameDialogCallback(ShowNewActivity activity) {
        this.activity = activity;
    }

}
