/*
 * Handles MyMobileFetchThread results. It closes the progress dialog, re-enables the login button,
 * shows an error toast for failures, and on success opens MyMobileSecondActivity for a result.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;

class MyMobileHandler extends Handler {
    final MyMobileActivity activity;

    MyMobileHandler(MyMobileActivity mymobileactivity) {
        activity = mymobileactivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        // The button is re-enabled for every outcome, so a failed attempt can be retried.
        activity.btnLogin.setEnabled(true);
        // Success needs what 1 and a non-null obj; anything else goes to the error branches.
        if (message.what != 1 || message.obj == null) {
            if (message.what == 0 && message.obj != null) {
                User user = (User) message.obj;
                // For what 0, a toast with the server message appears only for code 101 or higher;
                // lower codes show nothing.
                if (user.getCode() >= 101)
                    ToastUtils.showToast(activity.getBaseContext(), user.getMsg());
            } else if (message.what == -1 && message.obj != null) {
                AppException appexception = (AppException) message.obj;
                // For what -1, the exception produces its own toast.
                appexception.makeToast(activity);
            }
        } else {
            User user1 = (User) message.obj;
            if (user1 != null && user1.getCode() == 100) {
                Intent intent = new Intent();
                intent.setClass(activity, MyMobileSecondActivity.class);
                // Request code 22 identifies this launch when the result comes back to the
                // activity.
                activity.startActivityForResult(intent, 22);
                return;
            }
        }
    }
}
