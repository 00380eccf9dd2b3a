/*
 * Fetches the diamonds-to-gold packages in the background. It posts what 1 for server code 100, 0
 * for any other code with the entity attached, or -1 carrying the AppException, to
 * MyDiamondsNewActivity's handler.
 */
package com.valsano.smartbus.ui;

import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.GoldRule;

// 积分商城：取金币套餐
class GoldRuleThread extends Thread {
	final MyDiamondsNewActivity activity;
	private final String activeId;

	GoldRuleThread(MyDiamondsNewActivity activity, String activeId) {
		this.activity = activity;
		this.activeId = activeId;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			GoldRule entity = SmartbusApi.getDiamondsToGoldRule(activity.userData.getUserGuid(), activity.userData.getToken());
			msg.what = entity.getCode() == 100 ? 1 : 0;
			msg.obj = entity;
		} catch (AppException e) {
			msg.what = -1;
			msg.obj = e;
		}
		activity.handler.sendMessage(msg);
	}
}
