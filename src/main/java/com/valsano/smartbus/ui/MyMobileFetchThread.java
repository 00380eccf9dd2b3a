/*
 * Worker thread that checks a username and password by calling SmartbusApi.login with an empty
 * third argument. It posts 1, 0 or -1, with the user or the exception, to the given handler.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.User;

class MyMobileFetchThread extends Thread {
    final MyMobileActivity activity;
    private final Handler handler;
    private final String password;
    private final String username;

    /**
     * Arguments are activity, username, password and handler, used as-is in the login call.
     */
    MyMobileFetchThread(MyMobileActivity mymobileactivity, String s, String s1, Handler handler1) {
        activity = mymobileactivity;
        username = s;
        password = s1;
        handler = handler1;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            User user = SmartbusApi.login(username, password, "");
            // Code 100 counts as success (what 1). Any other code is 0 and still carries the user
            // object so the handler can show its message.
            if (user.getCode() == 100) {
                message.what = 1;
                message.obj = user;
            } else {
                message.what = 0;
                message.obj = user;
            }
        } catch (AppException appexception) {
            appexception.printStackTrace();
            message.what = -1;
            message.obj = appexception;
        }
        handler.sendMessage(message);
    }
}
