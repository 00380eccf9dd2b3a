package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DiamondListClickListener implements android.view.View.OnClickListener {
    final MyDiamondsListActivity activity;

    DiamondListClickListener(MyDiamondsListActivity mydiamondslistactivity) {
        activity = mydiamondslistactivity;
    }

    @Override
    public void onClick(View view) {
        new Intent();
        new Bundle();
        switch (view.getId()) {
            case 2131296388:
                activity.finish();
                return;

            default:
                return;
        }
    }
}
