/*
 * Click handler for MyDiamondsListActivity that closes the screen on the back button and does
 * nothing for every other view.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class DiamondListClickListener implements android.view.View.OnClickListener {
    final MyDiamondsListActivity activity;

    DiamondListClickListener(MyDiamondsListActivity mydiamondslistactivity) {
        activity = mydiamondslistactivity;
    }

    @Override
    public void onClick(View view) {
        new Intent();
        new Bundle();
        // Only top_btn_back has an action; any other id returns at once.
        switch (view.getId()) {
            case R.id.top_btn_back:
                activity.finish();
                return;

            default:
                return;
        }
    }
}
