/*
 * Routes taps on the about screen. The two link items each open WebActivity with a url, a title
 * under "name" and isClose set to "0". The back button finishes the activity, and any other view
 * id is ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class AboutUsClickListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsClickListener(AboutUsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// A fresh Intent and Bundle are built on every click, so extras from one tap never carry
		// into the next.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.share:// 用户服务协议
			intent.setClass(activity, WebActivity.class);
			bundle.putString("url",
					"http://push.bus-service.example:9999/UserCenter/protocol.html");
			bundle.putString("name", "用户服务协议");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.feedback:// 联系我们
			intent.setClass(activity, WebActivity.class);
			bundle.putString("url",
					"http://push.bus-service.example:9999/UserCenter/contactus.html");
			bundle.putString("name", "联系我们");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		case R.id.backButton:// 退出
			activity.finish();
			break;
		default:
			break;
		}
	}

}
