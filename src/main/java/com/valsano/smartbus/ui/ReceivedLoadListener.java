/*
 * Loads the next received page when the list asks for more, until receivedList reaches
 * redPacketTotal; otherwise it hides the footer and shows a no-more toast.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.OnLoadListener;

	class ReceivedLoadListener implements OnLoadListener {

		final MyRedpacketActivity activity;

		ReceivedLoadListener(MyRedpacketActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onRetry() {
			Logger.error("onLoad");

			if (activity.receivedList.size() < Integer
					.parseInt(activity.redPacketTotal)) {
				activity.pageIndex++;
				activity.loadReceived(activity.pageSize, activity.pageIndex, "");
				// Unlike the sent-tab listener, this one does not refresh the adapter; the footer
				// is hidden 300 ms after the request.
				new Handler().postDelayed(new ReceivedLoadStopRunnable(this), 300);

			} else {
				activity.listView.resetFooter();
				ToastUtils.showToast(activity, "没有更多数据了");
			}
		}
	}
