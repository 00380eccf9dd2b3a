/*
 * Receives a payment-result broadcast for MyOrderPayActivity and acts on its integer errCode
 * extra, which counts as 0 when the extra is absent. Code 0 shows a prompt and then opens
 * MyOrderPayResultActivity with the order model and id. Codes -2 and -4, and any other value, only
 * show a prompt.
 */
package com.valsano.smartbus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MyOrderPayActivity$MyBroadcast extends BroadcastReceiver {

	final MyOrderPayActivity activity;

	public MyOrderPayActivity$MyBroadcast(MyOrderPayActivity oc) {
		activity = oc;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int code = intent.getIntExtra("errCode", 0);
		intent.getStringExtra("errStr");
		switch (code) {
		case 0:
			activity.showMessageDialog("", "", "");

			Intent i = new Intent();
			Bundle bundle = new Bundle();
			i.setClass(activity, MyOrderPayResultActivity.class);
			bundle.putSerializable("FreePayOrderModel", activity.orderModel);
			bundle.putString("", (String) activity.orderId);
			i.putExtras(bundle);
			// This branches the same way as the activity's handler. With request code 22 the
			// payment screen stays alive to relay the result; otherwise it closes at once.
			if (activity.orderType.equals("")) {

				activity.startActivityForResult(i, 22); // 启动另一个活动
			}else {
				activity.startActivity(i);
				activity.finish();
 			}
			 
			break;
		case -2:
			activity.showMessageDialog("", "", "");

			break;
		case -4:
			activity.showMessageDialog("", "", "");

			break;
		default:
			activity.showMessageDialog("", "", "");

			break;
		}

	}
	

}
