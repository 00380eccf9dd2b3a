/*
 * Load-more callback for MyDiamondsListActivity that only logs "onLoad" via Logger.error and
 * requests no further data.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.LoadMoreListener;

class DiamondListLoadListener implements LoadMoreListener {
    final MyDiamondsListActivity activity;

    DiamondListLoadListener(MyDiamondsListActivity mydiamondslistactivity) {
        activity = mydiamondslistactivity;
    }

    @Override
    public void onLoadMore() {
        Logger.error("onLoad");
    }
}
