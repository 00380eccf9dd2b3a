/*
 * Hides the search field's soft keyboard whenever the attached view is touched.
 */
package com.valsano.smartbus.ui;

import android.view.MotionEvent;
import android.view.View;

class BusSearchTouchListener implements View.OnTouchListener {
	final BusSearchActivity activity;

	BusSearchTouchListener(BusSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 隐藏输入法
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.searchEdit.getWindowToken(), 0); // 强制隐藏键盘
		// Returning false leaves the touch unconsumed, so scrolling and clicks still reach the
		// view.
		return false;
	}

}
