/*
 * Nickname prompt callback for the phrase screen. Confirming opens MyNicknameActivity with an
 * empty nickname and with the Activity extra set to the string ShowNewActivity; dismiss and cancel
 * do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

class PhraseNicknameDialogCallback implements DialogCallback {

	@Override
	public void onDismiss() {

	}

	@Override
	public void onConfirm(String text, Dialog dialog) {
        Intent intent = new Intent();
        Bundle b = new Bundle();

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
	private final ShowPhraseActivity activity;
    PhraseNicknameDialogCallback(ShowPhraseActivity activity) {
        this.activity = activity;
    }

}
