/*
 * Fetches one show on a background thread, using the activity's guid and the current user's id and
 * token. It posts one message to the given handler: what=1 for server code 100, what=0 for other
 * codes, and what=-1 carrying any AppException.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Show;

class ShowInfoNewLoadThread extends Thread {

  final ShowInfoNewActivity activity;

  private final Handler handler;

  ShowInfoNewLoadThread(ShowInfoNewActivity activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void run() {
    Message msg = new Message();
    try {
      Show show = SmartbusApi.getUserShow(activity.guid, activity.currentUser.getUserGuid(), activity.currentUser.getToken());
      if (show.getCode() == 100) {
        msg.what = 1;
        msg.obj = show;
      } else {
        msg.what = 0;
        msg.obj = show;
      }
    } catch (AppException e) {
      e.printStackTrace();
      msg.what = -1;
      msg.obj = e;
    }
    handler.sendMessage(msg);
  }
}
