package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for the city list in {@link MyCityActivity}. Delegates to
 * {@code selectCity(view)} on the outer activity.
 */
class MyCityItemClickListener implements AdapterView.OnItemClickListener {

    final MyCityActivity activity;

    MyCityItemClickListener(MyCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.selectCity(view);
    }
}
