/*
 * Pull-to-refresh callback for MyDiamondsListActivity that only logs "onRefresh" via Logger.error
 * and starts no new fetch.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.OnRefreshListener;

class DiamondListRefreshListener implements OnRefreshListener {
    final MyDiamondsListActivity activity;

    DiamondListRefreshListener(MyDiamondsListActivity mydiamondslistactivity) {
        activity = mydiamondslistactivity;
    }

    @Override
    public void onRefresh() {
        Logger.error("onRefresh");
    }
}
