/*
 * Routes clicks on the detail screen by view id. The title-bar left area closes the screen and the
 * action button opens the shake screen. Clicks from any other view do nothing.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class ActivitiesDetailClickListener implements View.OnClickListener {

  final ActivitiesDetailActivity activity;

  ActivitiesDetailClickListener(ActivitiesDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    Bundle mbundle = new Bundle();
    switch (v.getId()) {
      case R.id.titleLeftLayout:
        activity.finish();
        break;
      case R.id.button_action:
        intent.setClass(activity, ActivitiesShakeActivity.class);
        activity.startActivity(intent);
        break;
    }
  }
}
