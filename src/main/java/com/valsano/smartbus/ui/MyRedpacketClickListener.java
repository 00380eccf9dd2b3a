/*
 * Handles the back button and the two tab buttons of the red packet screen. Each tab click marks
 * its tab selected and colours its label green and the other label grey. It then resets paging to
 * page 1 of 20, clears that tab's list and requests the first page with an empty cursor.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

	class MyRedpacketClickListener implements View.OnClickListener {
		final MyRedpacketActivity activity;

		MyRedpacketClickListener(MyRedpacketActivity activity) {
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
			// The mysend_layout view opens the received tab, not the sent one.
			case R.id.mysend_layout:
				// 显示收到的标签页
				activity.receivedTab.setSelected(true);
				activity.givenTab.setSelected(false);
				activity.receivedTabText.setTextColor(Color
						.parseColor("#1da158"));
				activity.givenTabText.setTextColor(Color
						.parseColor("#333333"));

				// Paging is reset before the load so the request starts from page 1, and the list
				// is cleared so the new first page is not appended after old rows.
				activity.pageIndex = 1;
				activity.pageSize = 20;
				if (activity.receivedList != null) {
					activity.receivedList.clear();
				}
				activity.loadReceived(activity.pageSize, activity.pageIndex, "");
				break;
			case R.id.mygive_layout:
				// 显示已发送的标签页
				activity.givenTab.setSelected(true);
				activity.receivedTab.setSelected(false);
				activity.receivedTabText.setTextColor(Color
						.parseColor("#333333"));
				activity.givenTabText.setTextColor(Color
						.parseColor("#1da158"));

				activity.pageIndex = 1;
				activity.pageSize = 20;
				if (activity.givenList != null) {
					activity.givenList.clear();
				}
				activity.loadGiven(activity.pageSize, activity.pageIndex, "");
				break;

			}
		}
	}
