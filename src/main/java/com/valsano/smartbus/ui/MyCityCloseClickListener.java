package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.R;

/**
 * Click listener for the close button on {@link MyCityActivity}. Finishes the
 * activity when {@code R.id.btn_title_go_before} is clicked.
 */
class MyCityCloseClickListener implements View.OnClickListener {

    final MyCityActivity activity;

    MyCityCloseClickListener(MyCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_title_go_before:
            activity.finish();
            break;
        default:
            break;
        }
    }

}
