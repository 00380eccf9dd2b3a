/*
 * Turns a broadcast carrying a payment result code into a confirm dialog on the owning
 * MyDiamondsNewActivity. Only a successful result also reloads the gold balance.
 */
package com.valsano.smartbus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class MyBroadcast extends BroadcastReceiver {
	final MyDiamondsNewActivity activity;

	public MyBroadcast(MyDiamondsNewActivity  myDiamondsNewActivity) {
		activity = myDiamondsNewActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int ret = intent.getIntExtra("", 0);// 平台返回状态码（回调函数参数）

		String message = intent.getStringExtra("");// 平台返回字符串消息（回调函数参数）

		// A missing code extra reads as 0. Any code not listed falls to default, which shows a
		// dialog but leaves the balance alone.
		switch (ret) {
		// / 操作成功
		case BaseResp.ErrCode.ERR_OK:
			activity.showConfirmDialog("", "", "");
			activity.loadMyGold();
			break;
		// / 授权拒绝
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			activity.showConfirmDialog("", "", "");
			break;
		// / 用户取消
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			activity.showConfirmDialog("", "", "");
			break;
		default:
			activity.showConfirmDialog("", "", "");
			break;
		}
	}
}
