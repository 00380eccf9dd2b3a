/*
 * setResult comes before finish, so the opener receives result code 1 with an Intent carrying no
 * extras.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.view.View;

// 支付结果：返回或完成都带结果码 1 关闭本页
class btclick implements View.OnClickListener {
	final MyOrderPayResultActivity activity;

	btclick(MyOrderPayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(1, new Intent());
		activity.finish();
	}
}
