/*
 * Dialog callback for a 101 receive reply. Dismissing the dialog reloads the red packet details
 * for the activity's pending message through the handler's activity, while cancel and confirm do
 * nothing.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class ShowNewRedPacketRefundListener implements DialogCallback {

  final ShowNewHandler handler;

  ShowNewRedPacketRefundListener(ShowNewHandler handler) {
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
