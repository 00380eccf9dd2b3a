/*
 * Item-click listener for the message list whose handler has an empty body, so taps on list rows
 * cause no action.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 消息列表点击事件
 * */
class NoOpItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	}

    /**构造函数*/
	private final ShowNewActivity activity;
    NoOpItemClickListener(ShowNewActivity activity) {
        this.activity = activity;
    }
}
