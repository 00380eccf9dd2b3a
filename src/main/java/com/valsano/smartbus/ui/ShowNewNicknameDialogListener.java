/*
 * Dialog callback that, on confirm, opens the nickname screen with an empty starting nickname and
 * ShowNewActivity as its source in the extras. Dismissing or cancelling the dialog does nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.DialogCallback;

class ShowNewNicknameDialogListener implements DialogCallback {

  final ShowNewActivity activity;

  ShowNewNicknameDialogListener(ShowNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {

  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onConfirm(String value, Dialog dialog) {
    Intent intent = new Intent();
    Bundle mbundle = new Bundle();
    intent.setClass(activity, MyNicknameActivity.class);
    mbundle.putString("Activity", "ShowNewActivity");
    mbundle.putString("nickname", "");
    intent.putExtras(mbundle);
    activity.startActivity(intent);
  }
}
