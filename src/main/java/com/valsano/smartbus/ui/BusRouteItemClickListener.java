/*
 * Forwards a tap on a recommended route row to BusRouteActivity.openNavigation with the row view
 * and its position.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 推荐路线 .
 *
 */
class BusRouteItemClickListener implements AdapterView.OnItemClickListener {

    final BusRouteActivity activity;

    BusRouteItemClickListener(BusRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {

        activity.openNavigation(v, position);
    }
}
