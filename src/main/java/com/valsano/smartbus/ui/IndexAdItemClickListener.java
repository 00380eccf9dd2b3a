/*
 * Opens WebActivity for a tapped ad, passing its link and name from the activity's parallel arrays
 * and isClose set to "1".
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valsano.smartbus.widget.OnAdItemClickListener;

/**
 * 广告点击事件监听，跳转web页面
 */
class IndexAdItemClickListener implements OnAdItemClickListener {
	final IndexActivity activity;

	IndexAdItemClickListener(IndexActivity indexActivity) {
		super();
		activity = indexActivity;
	}

	@Override
	public void onPageSelected(int positon) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(activity, WebActivity.class);
		// The position indexes adLinkUrls and adNames directly, so it must lie within the arrays
		// built when the ads were loaded.
		bundle.putString("url", activity.adLinkUrls[positon]);
		bundle.putString("name", activity.adNames[positon]);
		bundle.putString("isClose", "1");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
