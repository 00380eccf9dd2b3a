/*
 * Dialog callback for a 101 reply in the handler's what=10 branch. Dismissing reloads the pending
 * message's red packet details, while cancel and confirm do nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class ShowNewRedPacketRetryListener implements DialogCallback {

  final ShowNewHandler handler;

  ShowNewRedPacketRetryListener(ShowNewHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onDismiss() {
    handler.activity.fetchData(handler.activity.pendingMessage.getReceiveRGuid(),
        handler.activity.pendingMessage.getReceiveTime());
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onConfirm(String value, Dialog dialog) {

  }
}
