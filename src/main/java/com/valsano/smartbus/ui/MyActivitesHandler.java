/*
 * Main-thread Handler for the my-activities fetch, keyed on msg.what. A value of 1 replaces the
 * activity list, 0 toasts a server error and -1 toasts an AppException. Whatever the outcome, it
 * rebuilds the list view and ends the pull-to-refresh animation.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.MyActivityModel;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

/**
 * Handler that handles result from the background thread.
 */
class MyActivitesHandler extends Handler {

	MyActivitesHandler(MyActivitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// On success the fetched data replaces activityList outright; on failure the old list is
		// kept.
		if (msg.what == 1) {
			MyActivityModel myActivityModel = (MyActivityModel) msg.obj;
			List<MyActivityModel.MyActivityModels> models = myActivityModel.data;
			activity.activityList = models;
		} else if (msg.what == 0 && msg.obj != null) {
			MyActivityModel show = (MyActivityModel) msg.obj;
			if (show.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), show.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
		// These run for every message, so the refresh spinner stops even when loading failed.
		activity.initListView();
		activity.listView.refreshComplete();
	}

	final MyActivitesActivity activity;
}
