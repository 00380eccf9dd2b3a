/*
 * Click handler for MyGoldActivity that finishes on back, opens CheckInActivity for the sign-in
 * row, and opens a WebActivity ad page for the ad row.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;

class MyGoldClickListener implements android.view.View.OnClickListener {
    final MyGoldActivity activity;

    MyGoldClickListener(MyGoldActivity myGoldActivity) {
        activity = myGoldActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.top_btn_back:
                activity.finish();
                return;

            case R.id.gold_sign_row:
                // The check-in screen is started with no extras.
                intent.setClass(activity, CheckInActivity.class);
                activity.startActivity(intent);
                return;

            case R.id.gold_ad_row:
                // The ad page address gets the current user's guid appended as its guid query
                // value. It is logged, then passed to WebActivity with isClose "1".
                String s = (new StringBuilder("http://ads.busapp.example/ad/web/appadlist.php?guid=")).append(activity.user.getUserGuid()).toString();
                Logger.error(s);
                intent.setClass(activity, WebActivity.class);
                bundle.putString("url", s);
                bundle.putString("name", "\u770B\u5E7F\u544A \u8D5A\u91D1\u5E01");
                bundle.putString("isClose", "1");
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;

            default:
                return;
        }
    }
}
