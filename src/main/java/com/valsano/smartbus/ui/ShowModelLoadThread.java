/*
 * Loads the available show styles on a background thread and posts one message to the given
 * handler. It sends what=1 with the result for server code 100, what=0 for other codes, and
 * what=-1 carrying any AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.ShowStyle;

class ShowModelLoadThread extends Thread {

  final ShowModelAddActivity activity;

  private final Handler handler;

  ShowModelLoadThread(ShowModelAddActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run() {
    Message msg = new Message();
    try {
      ShowStyle showStyle = SmartbusApi.getShowStyles();
      if (showStyle.getCode() == 100) {
        msg.what = 1;
        msg.obj = showStyle;
      } else {
        msg.what = 0;
        msg.obj = showStyle;
      }
    } catch (AppException e) {
      e.printStackTrace();
      msg.what = -1;
      msg.obj = e;
    }
    handler.sendMessage(msg);
  }
}
