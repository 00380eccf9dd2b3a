/*
 * Applies the result of a single show lookup to the activity's views on the handler's thread.
 * Message code 1 fills the type, status, content, count, cost, times and image. Code 0 toasts the
 * server message when its code is 101 or above. Code -1 turns the carried exception into a toast.
 * Messages with a null payload are ignored.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Show;
import com.valsano.smartbus.util.ToastUtils;

class ShowInfoNewHandler extends Handler {

  final ShowInfoNewActivity activity;

  ShowInfoNewHandler(ShowInfoNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1 && msg.obj != null) {
      Show show = (Show) msg.obj;
      // Only the first record in data is displayed.
      Show.Shows shows = show.data.get(0);
      if (shows != null) {
        // Show type "1" and "2" pick one of two labels; any other value leaves the type text as it
        // was.
        if (shows.getShowType().equals("1")) {
          activity.typeView.setText("弹幕");
        } else if (shows.getShowType().equals("2")) {
          activity.typeView.setText("全幕");
        }
        // Status "1" reads as success and "0" as waiting; any other value keeps the failure label.
        String showStatus = "投放失败";
        if (shows.getStatus().equals("1")) {
          showStatus = "投放成功";
        } else if (shows.getStatus().equals("0")) {
          showStatus = "投放等待";
        }
        activity.stateView.setText(showStatus);
        activity.contentView.setEmojiText(shows.getShowContent());
        activity.numView.setText(shows.getScreenCount());
        activity.goldView.setText(shows.getCost());
        activity.timeView.setText(shows.getCreateTime());
        activity.successTimeView.setText(shows.getSuccessTime());
        // 获取图片
        activity.imageLoader.displayImage(shows.getShowUrl(), activity.imageView, activity.displayOptions);

      }
    } else if (msg.what == 0 && msg.obj != null) {
      Show show = (Show) msg.obj;
      if (show.getCode() >= 101) {
        ToastUtils.showToast(activity.getBaseContext(), show.getMsg());
      }
    } else if (msg.what == -1 && msg.obj != null) {
      ((AppException) msg.obj).makeToast(activity);
    }
  }
}
