/*
 * Applies background results for the send screen on the handler's thread, branching on message
 * code. Codes 1 and 0 report sending a message, 3 and 4 a notice lookup, and 5 and 6 other server
 * replies. Codes 7 and 8 report receiving a red packet, 9 to 12 later red packet steps, and -1
 * carries an AppException. Each branch is skipped when its payload is null. The red packet dialogs
 * it opens get listeners that reach the activity through this handler's activity field.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.BaseData;
import com.valsano.smartbus.entity.BaseNotice;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.OpenRedPacket;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;

class ShowNewHandler extends Handler {

  final ShowNewActivity activity;

  ShowNewHandler(ShowNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    // The progress dialog is dismissed before any branch runs, so any reply, success or failure,
    // ends the waiting state.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    if (msg.what == 1 && msg.obj != null) {
      BaseData baseData = (BaseData) msg.obj;
      // Only server code 100 counts as sent; any other code under what=1 changes nothing beyond
      // the dismissed progress dialog.
      if (baseData.getCode() == 100) {
        activity.tipLayout.setVisibility(View.GONE);
        // The input is cleared only after the server accepts the message, so a failed send leaves
        // the text in place for another try.
        activity.inputEdit.setText("");

        // 启用点击
        activity.sendButton.setEnabled(true);

        // 创建新的消息记录
        activity.currentMessage = new ChatMessage();
        // The server's data value becomes the message guid. The create and success times both use
        // the current local time, and the message is stored with status "1".
        activity.currentMessage.setGuid(baseData.getData());
        activity.currentMessage.setCreateTime(DateUtils.getCurrentDateTime());
        activity.currentMessage.setSuccessTime(DateUtils.getCurrentDateTime());
        activity.currentMessage.setType("1");
        activity.currentMessage.setShowContent(activity.encodedContent);
        activity.currentMessage.setSendMemberGuid(activity.user.getUserGuid());
        activity.currentMessage.setRangeDesc(activity.rangeDesc);
        activity.currentMessage.setCityName(activity.cityName);
        activity.currentMessage.setStatus("1");
        activity.currentMessage.setSendNickName(activity.user.getNickname());
        // The row is written to the local store before the in-memory list grows, and its returned
        // id is kept in lastInsertId.
        activity.lastInsertId = activity.chatDao.insertMessage(activity.currentMessage);
        activity.messages.add(activity.currentMessage);
        // 超过上限时裁剪本地保存的消息
        if (activity.chatDao.countMessages(activity.user.getUserGuid(), activity.cityName) > activity.maxStoredMessages) {
          // Counting and trimming are both scoped to the user guid and city name, so each city
          // keeps its own maxStoredMessages limit.
          activity.chatDao.trimMessages(activity.user.getUserGuid(), activity.cityName, activity.maxStoredMessages);
        }
        activity.adapter.notifyDataSetChanged();
        // Selecting the last row after notifying the adapter scrolls the list to the message just
        // added.
        activity.listView.setSelection(activity.listView.getCount() - 1);
        // 显示抛币的效果
        ToastUtils.showCustomToast(activity, R.drawable.icon_gold, "-" + baseData.getMsg(), 3500, 250);
      }
    } else if (msg.what == 0 && msg.obj != null) {
      // Send is re-enabled on any failed reply. Server code 109 shows its message in the inline
      // tip area, and other codes show it as a 4000 ms toast.
      activity.sendButton.setEnabled(true);
      BaseData baseData = (BaseData) msg.obj;
      if (baseData.getCode() == 109) {
        activity.tipLayout.setVisibility(View.VISIBLE);
        activity.tipText.setText(baseData.getMsg());
      } else {
        ToastUtils.showLongToast(activity.getBaseContext(), baseData.getMsg(), 4000);
      }
    } else if (msg.what == 3 && msg.obj != null) {
      BaseNotice baseNotice = (BaseNotice) msg.obj;
      // A notice with code 100 and non-blank data adds a date separator; blank data adds nothing.
      if (baseNotice.getCode() == 100 && TextHelper.isBlank(baseNotice.getData()) == false) {
        activity.addDateSeparator();
      }
    } else if (msg.what == 4 && msg.obj != null) {
      BaseNotice baseNotice = (BaseNotice) msg.obj;
      // Notice failures with code 101 or above are only logged, not shown to the user.
      if (baseNotice.getCode() >= 101) {
        Logger.error("获取消息失败" + baseNotice.getMsg());
      }
    } else if (msg.what == 5 && msg.obj != null) {
      ((Base) msg.obj).getCode();
    } else if (msg.what == 6 && msg.obj != null) {
      // Codes of 101 or above are logged; lower codes produce nothing.
      Base base = (Base) msg.obj;
      if (base.getCode() >= 101) {
        Logger.error("极光注册失败" + base.getMsg());
      }
    } else if (msg.what == 7 && msg.obj != null) {
      // Both receive-reply branches close the open dialog first. On code 100 the received packet
      // and the opened-packet list are stored on the activity before the red packet message is
      // added.
      if (activity.dialog != null) {
        activity.dialog.dismiss();
      }
      OpenRedPacket openRedPacket = (OpenRedPacket) msg.obj;
      if (openRedPacket.getCode() == 100) {
        activity.receivedPacket = openRedPacket.receiveData;
        activity.openedPackets = openRedPacket.data;
        activity.addRedPacketMessage(activity.receivedPacket, openRedPacket);
      }
    } else if (msg.what == 8 && msg.obj != null) {
      if (activity.dialog != null) {
        activity.dialog.dismiss();
      }
      OpenRedPacket openRedPacket = (OpenRedPacket) msg.obj;
      // Code 101 reopens the image dialog with a listener that reloads packet details on dismiss.
      // Code 102 reports an invalid packet, 103 opens the packet detail screen, and 104 asks for a
      // retry. Any other code shows nothing.
      if (openRedPacket.getCode() == 101) {
        DialogHelper.showImageDialog(activity, activity.pendingMessage.getReceiveNickName(),
            activity.pendingMessage.getReceiveSex(), activity.pendingMessage.getReceivePhoto(),
            activity.pendingMessage.getReceiveContent(), 101, new ShowNewRedPacketRefundListener(this));
      } else if (openRedPacket.getCode() == 102) {
        ToastUtils.showToast(activity.getApplicationContext(), "无效的红包");
      } else if (openRedPacket.getCode() == 103) {
        Intent intent = new Intent();
        Bundle mbundle = new Bundle();
        // The detail screen is started for a result with the activity's requestCode and is told
        // which screen opened it through the activity extra.
        intent.setClass(activity, ShowRedpacketInfoActivity.class);
        mbundle.putSerializable("OpenRedPacket", openRedPacket);
        mbundle.putString("activity", "ShowNewActivity");
        intent.putExtras(mbundle);
        activity.startActivityForResult(intent, activity.requestCode);
      } else if (openRedPacket.getCode() == 104) {
        ToastUtils.showToast(activity.getApplicationContext(), "网络异常,请重试");
      }
    } else if (msg.what == 9 && msg.obj != null) {
      // progressDialog is dropped after the dismiss at the top. On code 100 the pending message's
      // red packet details are fetched again by its guid and receive time.
      activity.progressDialog = null;
      Base base = (Base) msg.obj;
      if (base.getCode() == 100) {
        activity.fetchData(activity.pendingMessage.getReceiveRGuid(),
            activity.pendingMessage.getReceiveTime());
      }
    } else if (msg.what == 10 && msg.obj != null) {
      Base base = (Base) msg.obj;
      // Codes 101 and 102 both reopen the image dialog for the pending message. The 101 listener
      // only reloads on dismiss, while the 102 listener can also send the receive request on
      // confirm.
      if (base.getCode() == 101) {
        DialogHelper.showImageDialog(activity, activity.pendingMessage.getReceiveNickName(),
            activity.pendingMessage.getReceiveSex(), activity.pendingMessage.getReceivePhoto(),
            activity.pendingMessage.getReceiveContent(), 101, new ShowNewRedPacketRetryListener(this));
      } else if (base.getCode() == 102) {
        DialogHelper.showImageDialog(activity, activity.pendingMessage.getReceiveNickName(),
            activity.pendingMessage.getReceiveSex(), activity.pendingMessage.getReceivePhoto(),
            activity.pendingMessage.getReceiveContent(), 102, new ShowNewRedPacketSendListener(this));
      }
    } else if (msg.what == 11 && msg.obj != null) {
      OpenRedPacket openRedPacket = (OpenRedPacket) msg.obj;
      // Codes 11 and 12 come from the red packet open thread: 11 carries code 100 and opens the
      // detail screen with the packet attached.
      if (openRedPacket.getCode() == 100) {
        Intent intent = new Intent();
        Bundle mbundle = new Bundle();
        intent.setClass(activity, ShowRedpacketInfoActivity.class);
        mbundle.putSerializable("OpenRedPacket", openRedPacket);
        mbundle.putString("activity", "ShowNewActivity");
        intent.putExtras(mbundle);
        activity.startActivityForResult(intent, activity.requestCode);
      }
    } else if (msg.what == 12 && msg.obj != null) {
      OpenRedPacket openRedPacket = (OpenRedPacket) msg.obj;
      // Code 12 carries any non-100 result, and only codes above 100 are shown to the user.
      if (openRedPacket.getCode() > 100) {
        ToastUtils.showToast(activity.getApplicationContext(), openRedPacket.getMsg());
      }
    } else if (msg.what == -1 && msg.obj != null) {
      ((AppException) msg.obj).makeToast(activity);
      // A thrown AppException also re-enables send, so a failed call does not leave the button
      // disabled.
      activity.sendButton.setEnabled(true);
    }
  }
}
