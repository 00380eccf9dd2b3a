/*
 * Click handler for MyInviteActivity that gates sharing, the contacts screen and invite history
 * behind login. When the user is not logged in, it opens LoginActivity with a "LoginActivity"
 * extra naming a screen. Back finishes the activity, and unknown ids do nothing.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.AppSessionHelper;

class MyInviteClickListener implements android.view.View.OnClickListener {
    final MyInviteActivity activity;

    MyInviteClickListener(MyInviteActivity myinviteactivity) {
        activity = myinviteactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // default is written first, but it still matches only ids without their own case; the
        // order of case labels does not affect matching.
        switch (view.getId()) {
            default:
                return;

            case R.id.top_btn_back:
                activity.finish();
                return;

            case R.id.invite_share_row:
                // Not logged in: login opens with the "MyInviteActivity" extra. Logged in: the app
                // is shared with this activity as the Context.
                if (!activity.appContext.isLoggedIn()) {
                    intent.setClass(activity, LoginActivity.class);
                    bundle.putString("LoginActivity", "MyInviteActivity");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else {
                    AppSessionHelper.shareApp((Context) activity);
                    return;
                }

            case R.id.invite_rule_row:
                // Same login gate; the extra "ContactListActivity" names the screen that logged-in
                // users go to directly.
                if (!activity.appContext.isLoggedIn()) {
                    intent.setClass(activity, LoginActivity.class);
                    bundle.putString("LoginActivity", "ContactListActivity");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else {
                    intent.setClass(activity, ContactListActivity.class);
                    activity.startActivity(intent);
                    return;
                }

            // This case breaks out of the switch into the code below, and it is the only case that
            // reaches it.
            case R.id.top_btn_back_1:
                break;
        }
        // Logged-in users go straight to MyInviteHistoryActivity; others go to login with that
        // screen's name as the extra.
        if (!activity.appContext.isLoggedIn()) {
            intent.setClass(activity, LoginActivity.class);
            bundle.putString("LoginActivity", "MyInviteHistoryActivity");
            intent.putExtras(bundle);
            activity.startActivity(intent);
            return;
        } else {
            intent.setClass(activity, MyInviteHistoryActivity.class);
            activity.startActivity(intent);
            return;
        }
    }
}
