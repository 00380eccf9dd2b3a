/*
 * Keeps one radio button checked in BusLineStationSetActivity's stop list. Each tap passes the row
 * to selectStation. If a different row was tapped, the previous row's button is unchecked and the
 * new one is checked.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

/**
 * 选择站点
 *
 */
class BusLineStationSetItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    /**
     * This is the adapter position of the checked row, where -1 means none yet.
     */
    private int checkedPosition;
    final BusLineStationSetActivity activity;

    BusLineStationSetItemClickListener(BusLineStationSetActivity activity) {
        this.activity = activity;
        this.checkedPosition = -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int arg, long id) {
        activity.selectStation(arg1, arg);
        ListView lv = (ListView) parent;
        if (this.checkedPosition != arg) {
            System.out.println("checkedIndex != arg2");
            // 先取消上次选中的radiobutton
            int checkIndex = this.checkedPosition - lv.getFirstVisiblePosition();
            if (checkIndex >= 0) {
                View v = lv.getChildAt(checkIndex);
                if (v != null) {
                    // Radio buttons are found by a view id equal to their row position.
                    RadioButton rb = (RadioButton) v.findViewById(this.checkedPosition);
                    if (rb != null) {
                        rb.setChecked(false);
                    }
                }
            }
            // 再选中本次点击的地址
            RadioButton rb = (RadioButton) arg1.findViewById(arg);
            if (rb != null) {
                rb.setChecked(true);
            }
            this.checkedPosition = arg;
        }
    }
}
