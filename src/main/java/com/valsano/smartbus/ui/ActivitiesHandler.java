/*
 * Turns activity-list results posted to the activities screen into list rows on the UI thread. On
 * a successful load it rebuilds the shared activities list as up to three sections, each preceded
 * by a header row. For code 0 it shows the server message when the code is 101 or above, and for
 * code -1 it shows the exception's toast. Every message then makes the activity rebuild its list
 * and end the pull-to-refresh.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Activity;
import com.valsano.smartbus.entity.Activity.Activitys;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class ActivitiesHandler extends Handler {
		ActivitiesHandler(ActivitiesActivity activity){
			this.activity = activity;
		}
		public void handleMessage(Message msg) {
			// what == 1 carries an Activity result, and its three lists are added in the order
			// data1, data, data2.
			if (msg.what == 1)  {
				Activity result = (Activity)msg.obj;
				List<Activitys> data = result.data;
				List<Activitys> data1 = result.data1;
				List<Activitys> data2 = result.data2;
				
				// Clearing first makes a reload replace the rows rather than append to them.
				activity.activities.clear();
				if(data1 != null && data1.size() > 0){
					// pageIndex is set from data1 only; when data1 is null or empty, pageIndex
					// keeps its previous value.
					activity.pageIndex = data1.size();
					// A header row is an Activitys that carries just a label and active type
					// "1000".
					Activitys yesterday = new Activitys();
					yesterday.setStoreName("昨日活动");
					yesterday.setActiveType("1000");
					activity.activities.add(yesterday);
					activity.activities.addAll(data1);
				}
				
				if(data != null && data.size() > 0){
					
					Activitys today = new Activitys();
					today.setStoreName("今日活动");
					today.setActiveType("1000");
					activity.activities.add(today);
					activity.activities.addAll(data);
				}
				if(data2 != null && data2.size() > 0){
					
					Activitys today = new Activitys();
					today.setStoreName("明日活动");
					today.setActiveType("1000");
					activity.activities.add(today);
					activity.activities.addAll(data2);
				}
			} else if (msg.what == 0&&msg.obj != null) {
				Activity result = (Activity) msg.obj;
				if (result.getCode()>=101) {
					ToastUtils.showToast(activity.getBaseContext(), result.getMsg());					
				}
			} else if (msg.what == -1&&msg.obj != null) {
				((AppException)msg.obj).makeToast(activity);
			}
			// This runs for every message, including failures, so the list is rebuilt and the
			// refresh indicator stops even when nothing changed.
			activity.initList();
			activity.listView.refreshComplete();
		}
		final ActivitiesActivity activity;
	}
