/*
 * Worker thread that fetches one page of the member's invite history through
 * SmartbusApi.getMemberInvite. It posts the response or exception to the given handler, and
 * InviteHistoryHandler turns the response into the list and label.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.Invite;

class InviteHistoryFetchThread extends Thread {
    final MyInviteHistoryActivity activity;
    private final Handler handler;
    private final String pageIndex;
    private final String token;
    private final String userGuid;

    /**
     * Arguments are activity, user guid, token, page index and handler; the page index is passed
     * as a string exactly as given.
     */
    InviteHistoryFetchThread(MyInviteHistoryActivity myinvitehistoryactivity, String s, String s1, String s2, Handler handler1) {
        activity = myinvitehistoryactivity;
        userGuid = s;
        token = s1;
        pageIndex = s2;
        handler = handler1;
    }

    @Override
    public void run() {
        Message message = new Message();
        try {
            Invite invite = SmartbusApi.getMemberInvite(userGuid, token, pageIndex);
            // what is 1 on code 100, 0 for any other code, and -1 on AppException. Only 1 is
            // rendered by InviteHistoryHandler.
            if (invite.getCode() == 100) {
                message.what = 1;
                message.obj = invite;
            } else {
                message.what = 0;
                message.obj = invite;
            }
        } catch (AppException appexception) {
            appexception.printStackTrace();
            message.what = -1;
            message.obj = appexception;
        }
        handler.sendMessage(message);
    }
}
