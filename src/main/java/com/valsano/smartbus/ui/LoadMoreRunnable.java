/*
 * Runs after a load-more request: it stops the list's loading indicator, logs pageSize times
 * pageIndex, and scrolls the list to position pageSize.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;

/**
 * 下拉加载线程
 * */
class LoadMoreRunnable implements Runnable {

	@Override
	public void run() {
		owner.activity.listView.stopLoading();
		owner.activity.listView.onLoadComplete();
		Logger.error(owner.activity.listView.pageSize * owner.activity.listView.pageIndex + "");
		owner.activity.listView.setSelection(owner.activity.listView.pageSize);
	}

    /**构造函数*/
	private final LoadMoreListener owner;
    LoadMoreRunnable (LoadMoreListener owner) {
        this.owner = owner;
    }
}
