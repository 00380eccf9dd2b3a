/*
 * Processes ShowAddQuanSubmitThread's reply on the main thread. On success it builds a ChatMessage
 * from the values the activity sent and adds it to the chat list. It then returns the message to
 * the caller through setResult and finishes. On a server code of 101 or more, or on an
 * AppException, it shows a toast and re-enables bottomPanel so the user can retry.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.BaseData;
import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.ToastUtils;

class ShowAddQuanHandler extends Handler {

	final ShowAddQuanActivity activity;
	ShowAddQuanHandler(ShowAddQuanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (msg.what == 1 && msg.obj != null) {
			BaseData base = (BaseData) msg.obj;
			// Re-enabled as soon as a what=1 reply arrives, before its code is checked.
			activity.bottomPanel.setEnabled(true);
			if (base.getCode() == 100) {

				// The message is rebuilt from the activity's fields, not from the reply. Only its
				// guid comes from base.getData(), and both timestamps take the local clock at this
				// moment.
				activity.chatMessage = new ChatMessage();
				activity.chatMessage.setCreateTime(DateUtils.getCurrentDateTime());// 当前时间
				activity.chatMessage.setSuccessTime(DateUtils.getCurrentDateTime());// 成功时间
				activity.chatMessage.setGuid(base.getData());// GUID
				activity.chatMessage.setType(activity.showType2);// 类型
				activity.chatMessage.setShowContent(activity.content);// 显示内容
				activity.chatMessage.setShowUrl(activity.typePic);// 显示图片
				activity.chatMessage.setScreenCount(activity.screenCount);// 屏数
				// typeImageText is stored as the range type, matching the sixth argument
				// ShowAddQuanClickListener passes to publish.
				activity.chatMessage.setShowRangeType(activity.typeImageText);// 显示范围类型
				activity.chatMessage.setPkRangeGuids(activity.pkRangeGuids);
				activity.chatMessage.setRangeDesc(activity.rangeDesc);// 范围描述
				activity.chatMessage.setCost(String.valueOf(activity.danmuCost));// 费用
				activity.chatMessage.setPkRangeGuidsto(activity.pkRangeGuidsTo);
				activity.chatMessage.setSendMemberGuid(activity.user.getUserGuid());// 发送者UID
				activity.chatMessage.setCityName(activity.city);// 城市
				activity.chatMessage.setStatus("1");
				activity.chatMessage.setSendNickName(activity.user.getNickname());
				// The value returned by insertMessage replaces emptyText.
				activity.emptyText = activity.chatAdapter.insertMessage(activity.chatMessage);
				// 设置返回数据
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The caller receives state "1", the cost as a string and the whole ChatMessage
				// serialized under "showsAll", all with result code 2.
				intent.putExtra("strState", "1");
				intent.putExtra("strCost", String.valueOf(activity.danmuCost));
				bundle.putSerializable("showsAll", activity.chatMessage);
				intent.putExtras(bundle);
				activity.setResult(2, intent);
				activity.finish();

			}
		} else if (msg.what == 0 && msg.obj != null) {
			BaseData base = (BaseData) msg.obj;
			// Only codes of 101 or more show the server message and free the panel; lower codes
			// leave it as it is.
			if (base.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(),
						base.getMsg());
				activity.bottomPanel.setEnabled(true);
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
			activity.bottomPanel.setEnabled(true);
		}
	}
}
