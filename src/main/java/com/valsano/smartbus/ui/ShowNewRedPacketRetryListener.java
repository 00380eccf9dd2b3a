package com.valsano.smartbus.ui;

import android.app.Dialog;

import com.valsano.smartbus.widget.DialogCallback;

/**
 * Dialog callbacks used when the status check returns 101, where only the detail action responds.
 */
class ShowNewRedPacketRetryListener implements DialogCallback {

  final ShowNewHandler handler;

  ShowNewRedPacketRetryListener(ShowNewHandler handler) {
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

  }
}
