/*
 * Asks the server on a background thread to receive a red packet. It passes the user's id, token
 * and sex together with the packet guid, nickname, photo, content, receive time and register id
 * given at construction. Code 100 is posted to the activity's handler as what=7, any other code as
 * what=8, and an AppException as what=-1.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.OpenRedPacket;

class ShowNewRedPacketSendThread extends Thread {

  final ShowNewActivity activity;

  private final String receiveRGuid;

  private final String receiveNickName;

  private final String receivePhoto;

  private final String receiveContent;

  private final String receiveTime;

  private final String receiveRegisterId;

  ShowNewRedPacketSendThread(ShowNewActivity activity, String receiveRGuid, String receiveNickName,
      String receivePhoto, String receiveContent, String receiveTime, String receiveRegisterId) {
    this.activity = activity;
    this.receiveRGuid = receiveRGuid;
    this.receiveNickName = receiveNickName;
    this.receivePhoto = receivePhoto;
    this.receiveContent = receiveContent;
    this.receiveTime = receiveTime;
    this.receiveRegisterId = receiveRegisterId;
  }

  @Override
  public void run() {
    Message msg = new Message();
    try {
      // Sex comes from the current user rather than from the constructor, unlike the other person
      // fields.
      OpenRedPacket openRedPacket =
          SmartbusApi.receiveRedPacket(activity.user.getUserGuid(), activity.user.getToken(), receiveRGuid,
              receiveNickName, activity.user.getSex(), receivePhoto, receiveContent, receiveTime, receiveRegisterId);
      if (openRedPacket.getCode() == 100) {
        msg.what = 7;
        msg.obj = openRedPacket;
      } else {
        msg.what = 8;
        msg.obj = openRedPacket;
      }
    } catch (AppException e) {
      e.printStackTrace();
      msg.what = -1;
      msg.obj = e;
    }
    // Each caught outcome reaches the handler, whose first step dismisses any progress dialog.
    activity.handler.sendMessage(msg);
  }
}
