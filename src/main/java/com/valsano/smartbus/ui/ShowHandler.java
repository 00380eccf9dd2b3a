/*
 * Applies ShowLoadThread results to ShowActivity. what 1 replaces activity.shows with the server
 * list, 0 shows a toast for server codes of 101 and above, and -1 shows the exception's toast.
 * Whatever the outcome, the list view is rebuilt and the refresh state is ended.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Show;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class ShowHandler extends Handler {
	final ShowActivity activity;

	ShowHandler(ShowActivity ra) {
		this.activity = ra;
	}

	@Override
	public void handleMessage(Message msg) {
		if ( msg.what == 1 ) 
		{
			Show show = (Show) msg.obj;
			List<Show.Shows> images = show.data;
			activity.shows = images;
		} 
		
		else if (msg.what == 0) {
			if (msg.obj != null) {
				Show show = (Show) msg.obj;
				if (show.getCode() >= 101) 
					ToastUtils.showToast(activity.getBaseContext(), show.getMsg());
			}
		} 
		
		else if (msg.what == -1 ) 
		{
			if (msg.obj != null) 
				((AppException) msg.obj).makeToast(activity);
		}

		// This runs for every message, so after an error the refresh still ends and the previous
		// shows stay in the list.
		activity.initListView();
		activity.listView.refreshComplete();
	}
}
