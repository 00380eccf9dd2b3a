/*
 * Loads the next page of sent red packets when the list asks for more, until givenList reaches the
 * total reported by the server.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.OnLoadListener;

	class GivenLoadListener implements OnLoadListener {

		final MyRedpacketActivity activity;

		GivenLoadListener(MyRedpacketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRetry() {
			Logger.error("onLoad");
			// redPacketTotal must parse as an integer. For example, a total of 45 with pageSize 20
			// loads pages 2 and 3; then 45 < 45 fails and the no-more toast shows.
			if (activity.givenList.size() < Integer
					.parseInt(activity.redPacketTotal)) {
				activity.pageIndex++;
				activity.loadGiven(activity.pageSize, activity.pageIndex, "");
				activity.adapter.notifyDataSetChanged();
				new Handler().postDelayed(new GivenLoadStopRunnable(this), 300);

			} else {
				activity.listView.resetFooter();
				ToastUtils.showToast(activity, "没有更多数据了");
			}
		}
	}
