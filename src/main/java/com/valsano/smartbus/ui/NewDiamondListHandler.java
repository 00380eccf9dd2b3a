/*
 * Receives NewDiamondListFetchThread results, dismisses the progress dialog, and hands the fetched
 * data to showGroups only when what is 1.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.entity.Diamond;

class NewDiamondListHandler extends Handler {
    final MyDiamondsListNewActivity activity;

    NewDiamondListHandler(MyDiamondsListNewActivity mydiamondslistnewactivity) {
        activity = mydiamondslistnewactivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The dialog is closed for every outcome, including failures.
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        if (message.what == 1) {
            Diamond diamond = (Diamond) message.obj;
            activity.showGroups(diamond.data);
        }
    }
}
