/*
 * Receives DiamondListFetchThread results on the handler's thread, closes the loading dialog, and
 * fills the list or shows the empty view.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.entity.Diamond;

class DiamondListHandler extends Handler {
    final MyDiamondsListActivity activity;

    DiamondListHandler(MyDiamondsListActivity mydiamondslistactivity) {
        activity = mydiamondslistactivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // Only what 1 is handled; for 0 and -1 the dialog is closed and nothing else happens.
        if (message.what == 1) {
            Diamond diamond = (Diamond) message.obj;
            // activity.diamonds is replaced before setupList and refresh run, so both of them see
            // the new data.
            activity.diamonds = diamond.data;
            // With a non-empty list emptyView becomes GONE; with an empty one it is shown and the
            // list is left as it was.
            if (activity.diamonds.size() > 0) {
                activity.emptyView.setVisibility(8);
                activity.setupList();
                activity.listView.refresh();
                return;
            } else {
                activity.emptyView.setVisibility(0);
                return;
            }
        } else {
            return;
        }
    }
}
