/*
 * Receives the background style load and handles only what=1. It shows the first style's picture,
 * builds a ShowModelAdapter over the whole list with the activity's list view and modelGuid, and
 * sets the list to single choice. An empty list shows a toast instead, and other message codes are
 * ignored.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.valsano.smartbus.adapter.ShowModelAdapter;
import com.valsano.smartbus.entity.ShowStyle;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class ShowModelAddHandler extends Handler {

  final ShowModelAddActivity activity;

  ShowModelAddHandler(ShowModelAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      List<ShowStyle.ShowStyles> datas = ((ShowStyle) msg.obj).data;
      if (datas.size() > 0) {
        activity.modelImage.setVisibility(View.VISIBLE);
        activity.imageLoader.displayImage(datas.get(0).getPicUrl(), activity.modelImage, activity.displayOptions);

        activity.modelAdapter = new ShowModelAdapter(activity.getApplicationContext(), datas, activity.modelListView,
            activity.modelGuid);
        activity.modelListView.setAdapter(activity.modelAdapter);
        // 这行很关键，用来单选RadioButton
        activity.modelListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
      } else {
        ToastUtils.showToast(activity.getApplicationContext(), "暂无数据");
      }
    }
  }
}
