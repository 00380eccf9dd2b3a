/*
 * Updates the offline map screen on the UI thread: what 0 refreshes the expandable list, 1 closes
 * the progress dialog and completes a download, and 2 shows the dialog; other values are ignored.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseExpandableListAdapter;

	class OfflineMapHandler extends Handler {
		final OfflineMapActivity activity;

		OfflineMapHandler(OfflineMapActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0:
				((BaseExpandableListAdapter) activity.adapter).notifyDataSetChanged();
				break;

			case 1:
				// progressDialog must be non-null for message 1; the list refresh after
				// onDownloadComplete is queued as message 0 rather than run inline.
				activity.progressDialog.dismiss();
				activity.onDownloadComplete();
				activity.handler.sendEmptyMessage(0);
				break;

			case 2:

				if (activity.progressDialog != null) {
					activity.progressDialog.show();
				}

				break;

			}
		}
	};
