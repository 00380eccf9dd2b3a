/*
 * Dispatches clicks on the settings screen by view id. Back closes the screen and the version row
 * runs UpdateManager's update check. The about, phone and FAQ rows open AboutUsActivity,
 * FeedbackActivity and WebActivity, and logout shows the logout dialog.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.UpdateManager;

	class MySetClickListener implements View.OnClickListener {

		final MySetActivity activity;

		MySetClickListener(MySetActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			switch (v.getId()) {
			case R.id.btn_back:
				activity.finish();
				break;
			case R.id.layout_version:
				// 版本更新
				UpdateManager.getInstance().checkUpdate(activity, true);
				break;
			case R.id.layout_about:
				// 关于我们
				intent.setClass(activity, AboutUsActivity.class);
				activity.startActivity(intent);
				break;
			case R.id.layout_phone:
				// 问题反馈
				intent.setClass(activity, FeedbackActivity.class);
				activity.startActivity(intent);
				break;
			case R.id.layout_faq:
				// 常见问题
				intent.setClass(activity, WebActivity.class);
				// WebActivity gets a fixed FAQ page address, an empty name and isClose set to "0".
				bundle.putString("url", "http://push.transit.example:9999/UserCenter/question.html");
				bundle.putString("name", "");
				bundle.putString("isClose", "0");
				intent.putExtras(bundle);
				activity.startActivity(intent);
				break;
			case R.id.btn_logout:
				// 退出当前账号
				activity.showLogoutDialog();
				break;

			}

		}
	}
