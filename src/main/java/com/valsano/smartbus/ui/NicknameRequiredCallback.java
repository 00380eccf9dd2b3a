/*
 * Dialog callback used when a user with a blank nickname tries to publish from
 * ShowAddQuanActivity: confirming opens the nickname screen, while cancel and dismiss do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

/**
 * 设置昵称
 *
 */
class NicknameRequiredCallback implements DialogCallback {

	final ShowAddQuanClickListener clickListener;
	NicknameRequiredCallback(ShowAddQuanClickListener clickListener) {
		this.clickListener=clickListener;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm(String nickname, Dialog dialog) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(clickListener.activity, MyNicknameActivity.class);
		bundle.putString("Activity", "ShowAddQuanActivity");
		bundle.putString("nickname", "");// 昵称
		intent.putExtras(bundle);
		clickListener.activity.startActivity(intent);
	}

	@Override
	public void onDismiss() {
	}
}
