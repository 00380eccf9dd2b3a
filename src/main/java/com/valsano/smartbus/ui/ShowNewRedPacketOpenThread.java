/*
 * Fetches the packet list for one received red packet, identified by its guid and receive time, on
 * a background thread using the user's id and token. It posts what=11 for server code 100 and
 * what=12 for other codes, or what=-1 with the AppException, to the activity's handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.OpenRedPacket;

class ShowNewRedPacketOpenThread extends Thread {

  final ShowNewActivity activity;

  private final String receiveRGuid;

  private final String receiveTime;

  ShowNewRedPacketOpenThread(ShowNewActivity activity, String receiveRGuid, String receiveTime) {
    this.activity = activity;
    this.receiveRGuid = receiveRGuid;
    this.receiveTime = receiveTime;
  }

  @Override
  public void run() {
    Message msg = new Message();
    try {
      OpenRedPacket openRedPacket = SmartbusApi.getRedPacketList(activity.user.getUserGuid(), activity.user.getToken(),
              receiveRGuid, receiveTime);
      if (openRedPacket.getCode() == 100) {
        msg.what = 11;
        msg.obj = openRedPacket;
      } else {
        msg.what = 12;
        msg.obj = openRedPacket;
      }
    } catch (AppException e) {
      e.printStackTrace();
      msg.what = -1;
      msg.obj = e;
    }
    activity.handler.sendMessage(msg);
  }
}
