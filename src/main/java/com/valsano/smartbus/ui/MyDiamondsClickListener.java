/*
 * Click handler for MyDiamondsActivity. It switches between the gold and diamond tabs and routes
 * the title-bar right button by the label that button currently shows. The tab cases set that
 * label, so they decide where the right button leads.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class MyDiamondsClickListener implements android.view.View.OnClickListener {
    final MyDiamondsActivity activity;

    MyDiamondsClickListener(MyDiamondsActivity mydiamondsactivity) {
        activity = mydiamondsactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The intent and bundle are filled only by the right-button case.
        switch (view.getId()) {
            case R.id.top_btn_back:
                activity.finish();
                return;

            case R.id.top_btn_back_1:
                // If rightText holds the label set by the gold-tab case, a WebActivity page opens.
                // Any other label opens MyDiamondsListActivity with diamondBalance as the
                // "diamond" extra. The label text is the only state deciding this.
                if (activity.rightText.getText().toString().equals("\u5173\u4E8E")) {
                    intent.setClass(activity, WebActivity.class);
                    bundle.putString("url", "http://push.busapp.example:9999/UserCenter/question_gold.html");
                    bundle.putString("name", "\u5173\u4E8E\u91D1\u5E01");
                    // isClose is "0" here and "1" for the ad page in MyGoldClickListener;
                    // WebActivity receives it as a string extra.
                    bundle.putString("isClose", "0");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else {
                    intent.setClass(activity, MyDiamondsListActivity.class);
                    bundle.putString("diamond", activity.diamondBalance);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                }

            case R.id.diamonds_goldentry_layout:
                // Gold tab: gold section and panel become VISIBLE (0), the diamond section
                // INVISIBLE (4, keeping its space), and the diamond panel GONE (8).
                activity.goldSection.setVisibility(0);
                activity.diamondSection.setVisibility(4);
                activity.goldPanel.setVisibility(0);
                activity.diamondPanel.setVisibility(8);
                activity.rightText.setText("\u5173\u4E8E");
                return;

            case R.id.diamonds_diamondsentry_layout:
                // Mirror of the gold case. DetailToggleListener repeats these same five calls, so
                // a change to the layout switching must be made in both places.
                activity.rightText.setText("\u660E\u7EC6");
                activity.goldSection.setVisibility(4);
                activity.diamondSection.setVisibility(0);
                activity.goldPanel.setVisibility(8);
                activity.diamondPanel.setVisibility(0);
                return;

            default:
                return;
        }
    }
}
