package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MyDiamondsClickListener implements android.view.View.OnClickListener {
    final MyDiamondsActivity activity;

    MyDiamondsClickListener(MyDiamondsActivity mydiamondsactivity) {
        activity = mydiamondsactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case 2131296388:
                activity.finish();
                return;

            case 2131296391:
                if (activity.rightButton.getText().toString().equals("\u5173\u4E8E")) {
                    intent.setClass(activity, WebActivity.class);
                    bundle.putString("url", "http://push.busapp.example:9999/UserCenter/question_gold.html");
                    bundle.putString("name", "\u5173\u4E8E\u91D1\u5E01");
                    bundle.putString("isClose", "0");
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                } else {
                    intent.setClass(activity, MyDiamondsListActivity.class);
                    bundle.putString("diamond", activity.diamondCount);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    return;
                }

            case 2131296533:
                activity.goldIndicator.setVisibility(0);
                activity.diamondIndicator.setVisibility(4);
                activity.goldPanel.setVisibility(0);
                activity.diamondPanel.setVisibility(8);
                activity.rightButton.setText("\u5173\u4E8E");
                return;

            case 2131296536:
                activity.rightButton.setText("\u660E\u7EC6");
                activity.goldIndicator.setVisibility(4);
                activity.diamondIndicator.setVisibility(0);
                activity.goldPanel.setVisibility(8);
                activity.diamondPanel.setVisibility(0);
                return;

            default:
                return;
        }
    }
}
