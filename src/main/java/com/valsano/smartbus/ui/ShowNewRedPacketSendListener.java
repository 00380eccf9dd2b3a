/*
 * Dialog callback for a 102 reply. Dismissing reloads the pending message's red packet details.
 * Confirming sends the pending packet's guid, content, time and register id, along with the user's
 * own nickname and photo.
 */
package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

class ShowNewRedPacketSendListener implements DialogCallback {

  final ShowNewHandler handler;

  ShowNewRedPacketSendListener(ShowNewHandler handler) {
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
    // The dialog is stored on the activity so a later what=7 or what=8 reply in the handler can
    // close it.
    handler.activity.dialog = dialog;
    handler.activity
        .sendBarrage(handler.activity.pendingMessage.getReceiveRGuid(), handler.activity.user.getNickname(),
            handler.activity.user.getPhoto(), handler.activity.pendingMessage.getReceiveContent(),
            handler.activity.pendingMessage.getReceiveTime(), handler.activity.pendingMessage
                .getReceiveRegisterID());
  }
}
