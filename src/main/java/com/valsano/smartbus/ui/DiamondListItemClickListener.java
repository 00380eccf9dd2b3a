/*
 * Row-click listener for MyDiamondsListActivity whose onItemClick is empty, so tapping a row has
 * no effect.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

class DiamondListItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyDiamondsListActivity activity;

    DiamondListItemClickListener(MyDiamondsListActivity mydiamondslistactivity) {
        activity = mydiamondslistactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }
}
