package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

/**
 * Dialog callbacks for the code 101 red-packet case, where only the detail action does anything.
 */
class ShowNewRedPacketRefundListener implements DialogCallback {

  final ShowNewHandler handler;

  ShowNewRedPacketRefundListener(ShowNewHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onDetail() {
    // Details are opened using the packet currently held by the activity.
    handler.activity.showRedPacketInfo(handler.activity.currentRedPacket.getReceiveRGuid(),
        handler.activity.currentRedPacket.getReceiveTime());
  }

  @Override
  public void onCancel() {
    
  }

  @Override
  public void onConfirm(String value, Dialog dialog) {

  }
}
