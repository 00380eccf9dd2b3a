/*
 * Routes taps on the home grid by position. 0 opens the map, 1 the shake activity, and 2 check-in,
 * or login first. 3 and 4 open web pages for video and news, and any other position shows a
 * coming-soon toast.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.util.ToastUtils;

class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final IndexActivity activity;

	IndexItemClickListener(IndexActivity indexActivity) {
		super();
		activity = indexActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Positions are tied to grid order, so reordering the grid items means changing these
		// numbers too.
		if (position == 1) {
			// 活动
			intent.setClass(activity, ActivitiesShakeActivity.class);
			activity.startActivity(intent);
		} else if (position == 3) {
			// 影音视频
			intent.setClass(activity, WebActivity.class);
			bundle.putString("url",
					"http://bus-portal.example/video/web/app_clips.php");
			bundle.putString("name", "影音视频");
			// isClose is passed as the string "1", the same value the ad listener gives
			// WebActivity.
			bundle.putString("isClose", "1");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (position == 4) {
			// 即时新闻
			intent.setClass(activity, WebActivity.class);
			bundle.putString("url",
					"http://bus-portal.example/news/web/app_headlines.php");
			bundle.putString("name", "即时新闻");
			bundle.putString("isClose", "1");
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} else if (position == 2) {
			// 未登录先跳转登录
			if (!activity.appContext.isLogin()) {
				// A logged-out user is sent to LoginActivity with iType 0 instead of
				// CheckInActivity.
				intent.setClass(activity, LoginActivity.class);
				bundle.putInt("iType", 0);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			} else {
				// 已登录
				intent.setClass(activity, CheckInActivity.class);
				activity.startActivity(intent);
			}
		} else if (position == 0) {
			intent.setClass(activity, IndexMapActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), "更多功能敬请期待");
		}
	}
}
