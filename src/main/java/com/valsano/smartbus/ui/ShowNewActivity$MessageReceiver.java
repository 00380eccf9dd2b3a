/*
 * Logs each push broadcast it receives and turns it into a stored ChatMessage, unless it was sent
 * under the current user's nickname. The message is also appended to the owning ShowNewActivity's
 * list. It reads and writes that activity's package-visible fields directly: user, cityName,
 * chatDao, messages, adapter, lastInsertId and maxStoredMessages. ShowNewActivity registers it in
 * onCreate, before initList creates the adapter.
 */
package com.valsano.smartbus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valsano.smartbus.entity.ChatMessage;
import com.valsano.smartbus.entity.ShowJPushMessage;
import com.valsano.smartbus.util.DateUtils;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.TextHelper;
import com.google.gson.Gson;

/**
 * 自定义接收器
 */
public class ShowNewActivity$MessageReceiver extends BroadcastReceiver {

	/**
	 * Activity whose fields are read and updated on every matching broadcast.
	 */
	final ShowNewActivity activity;

	public ShowNewActivity$MessageReceiver(ShowNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the action string that ShowNewActivity registers for is handled; any other intent
		// is ignored.
		if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message : " + messge + "\n");
			if (!TextHelper.isBlank(extras)) {
				showMsg.append("extras : " + extras + "\n");
			}
			Logger.error(showMsg.toString());
			
			try {
				Gson gson = new Gson();
				// The message extra is parsed as JSON. A parse failure, or any later exception,
				// ends handling in the empty catch below.
				ShowJPushMessage jPushMessage = gson.fromJson(messge, ShowJPushMessage.class);
				// Messages whose sender name equals the current user's nickname are skipped
				// entirely.
				if(!this.activity.user.getNickname().equals(jPushMessage.getName())){
					ChatMessage chatMessage = new ChatMessage();
					chatMessage.setCreateTime(DateUtils.getCurrentDateTime());
					// The incoming type maps to the stored type: "1" becomes "4", "2" becomes "5"
					// with sort "3", and "0", any other value or null become "0".
					if(jPushMessage.getType() != null){
						if(jPushMessage.getType().equals("0")){
							chatMessage.setType("0");
						}else if(jPushMessage.getType().equals("1")){
							chatMessage.setType("4");
						} else if(jPushMessage.getType().equals("2")){
							chatMessage.setType("5");
							chatMessage.setSort("3");
						}else{
							chatMessage.setType("0");
						}
					}else{
						chatMessage.setType("0");
					}
					chatMessage.setTest1(jPushMessage.getState());
					chatMessage.setReceiveNickName(jPushMessage.getName());
					chatMessage.setReceivePhoto(jPushMessage.getPhoto());
					chatMessage.setReceiveSex(jPushMessage.getSex());
					chatMessage.setReceiveTime(jPushMessage.getTime());
					chatMessage.setReceiveContent(TextHelper.expressionNameToCode(jPushMessage.getContent()));
					chatMessage.setSendMemberGuid(activity.user.getUserGuid());
					// A missing registration id or rguid is stored as an empty string, not null.
					chatMessage.setReceiveRegisterID(jPushMessage.getRegistrationId() == null ? "" : jPushMessage.getRegistrationId());
					chatMessage.setReceiveRGuid(jPushMessage.getRguid() == null ? "" : jPushMessage.getRguid());
					chatMessage.setCityName(this.activity.cityName);
					chatMessage.setStatus("1");
					this.activity.lastInsertId = this.activity.chatDao.insertMessage(chatMessage);
					this.activity.messages.add(chatMessage);
					// After the insert, if the stored count for this user and city exceeds
					// maxStoredMessages (300 by default), the DAO trims it back to that limit; the
					// in-memory list is not trimmed.
					if (this.activity.chatDao.countMessages(this.activity.user.getUserGuid(), this.activity.cityName) > this.activity.maxStoredMessages) {
						this.activity.chatDao.trimMessages(this.activity.user.getUserGuid(), this.activity.cityName, this.activity.maxStoredMessages);
					}

					this.activity.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {

			}
		}
	}
}
