/*
 * Handles a load-more action on the message list. While fewer messages are held than the list's
 * totalCount, it advances pageIndex, prepends older history and schedules LoadMoreRunnable 300 ms
 * later to end loading. Otherwise it ends loading at once and tells the user there is no more
 * data.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;

import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.OnActionListener;

/**
 * 下拉加载事件
 * */
class LoadMoreListener implements OnActionListener {
	@Override
	public void onAction() {
		if (activity.messages.size() < activity.listView.totalCount) {
			activity.listView.loading = true;
			activity.listView.pageIndex = activity.listView.pageIndex + 1;
			activity.listView.startLoading();
			activity.prependHistory(activity.user.getUserGuid(), activity.cityName, 0);
			activity.adapter.notifyDataSetChanged();
			new Handler().postDelayed(new LoadMoreRunnable(this), 300);
		} else {
			activity.listView.stopLoading();
			activity.listView.onLoadComplete();
			ToastUtils.showToast(activity, "没有更多数据了");
		}
	}
	
    /**构造函数*/
	final ShowNewActivity activity;
    LoadMoreListener(ShowNewActivity activity) {
        this.activity = activity;
    }

}
