/*
 * Handles taps on rows of the activities list by reading the row's own text views rather than
 * adapter data. The status view decides the action, and a second view supplies the id passed to
 * the detail screen. Status "1" opens ActivitiesDetailActivity, while "2" and any other value each
 * show one of two toasts.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

class ActivityItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivitiesActivity activity;

    ActivityItemClickListener(ActivitiesActivity activitiesactivity) {
        activity = activitiesactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // A row without tv_status is ignored entirely.
        TextView textview = (TextView) view.findViewById(R.id.tv_status);
        if (textview != null) {
            String s = textview.getText().toString();
            if (s.equals("1")) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(activity, ActivitiesDetailActivity.class);
                // A status-1 row is expected to carry tv_hide; its text becomes the
                // "strActivityID" extra.
                TextView textview1 = (TextView) view.findViewById(R.id.tv_hide);
                bundle.putString("strActivityID", textview1.getText().toString());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (s.equals("2"))
                ToastUtils.showToast(activity.getApplication(), "\u6D3B\u52A8\u5DF2\u7ED3\u675F");
            else
                ToastUtils.showToast(activity.getApplication(), "\u6D3B\u52A8\u672A\u5F00\u59CB");
        }
    }
}
