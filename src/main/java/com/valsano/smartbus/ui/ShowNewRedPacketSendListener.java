package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

/**
 * Dialog callbacks for a packet that can be received, with confirm sending the receive request.
 */
class ShowNewRedPacketSendListener implements DialogCallback {

  final ShowNewHandler handler;

  ShowNewRedPacketSendListener(ShowNewHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onDetail() {
    handler.activity.showRedPacketInfo(handler.activity.currentRedPacket.getReceiveRGuid(),
        handler.activity.currentRedPacket.getReceiveTime());
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onConfirm(String value, Dialog dialog) {
    // The dialog is kept so the handler can dismiss it when the reply arrives.
    handler.activity.redPacketDialog = dialog;
    // Sends the current user's nickname and photo together with the packet's own fields.
    handler.activity
        .receiveRedPacket(handler.activity.currentRedPacket.getReceiveRGuid(), handler.activity.user.getNickname(),
            handler.activity.user.getPhoto(), handler.activity.currentRedPacket.getReceiveContent(),
            handler.activity.currentRedPacket.getReceiveTime(), handler.activity.currentRedPacket
                .getReceiveRegisterID());
  }
}
