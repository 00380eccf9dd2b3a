package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
        switch (view.getId()) {
            default:
                return;

            case 2131296388:
                activity.finish();
                return;

            case 2131296556:
                if (!activity.sessionHelper.isLoggedIn()) {
                    intent.setClass(activity, LoginActivity.class);
                    bundle.putString("LoginActivity", "MyInviteActivity");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else {
                    AppSessionHelper.shareApp((Context) activity);
                    return;
                }

            case 2131296555:
                if (!activity.sessionHelper.isLoggedIn()) {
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

            case 2131296391:
                break;
        }
        if (!activity.sessionHelper.isLoggedIn()) {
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
