/*
 * Renders an invite-history result. It closes the loading dialog, merges the two lists in the
 * response, writes the diamonds total into a coloured HTML label, and installs a fresh
 * InviteAdapter on the list.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;

import com.valsano.smartbus.adapter.InviteAdapter;
import com.valsano.smartbus.entity.Invite;

import java.util.ArrayList;
import java.util.List;

class InviteHistoryHandler extends Handler {
    final MyInviteHistoryActivity activity;

    InviteHistoryHandler(MyInviteHistoryActivity myinvitehistoryactivity) {
        activity = myinvitehistoryactivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        // Results with what 0 or -1 only close the dialog.
        if (message.what == 1) {
            Invite invite = (Invite) message.obj;
            // The raw list holds data entries first and invitedata entries after them. Both lists
            // must be non-null, or addAll throws.
            ArrayList arraylist = new ArrayList();
            List list = invite.data;
            List list1 = invite.invitedata;
            arraylist.addAll(list);
            arraylist.addAll(list1);
            // Html.fromHtml turns the font tag into a span, so the diamonds figure (e.g. 30)
            // appears in colour #16af5a between the fixed text pieces.
            Spanned spanned = Html.fromHtml((new StringBuilder("\u60A8\u5DF2\u8D62\u53D6<font color='#16af5a'>")).append(invite.diamonds).append("\u94BB\u77F3</font>\u9080\u8BF7\u5956\u52B1").toString());
            activity.inviteCountText.setText(spanned);
            // The label is updated even when the merged list is empty; only the adapter step is
            // skipped then.
            if (arraylist.size() > 0) {
                activity.emptyView.setVisibility(8);
                android.content.Context context = activity.getApplicationContext();
                // A new adapter is built for each result rather than updating an existing one.
                activity.inviteAdapter = new InviteAdapter(context, arraylist, activity.inviteList);
                activity.inviteList.setAdapter(activity.inviteAdapter);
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
