/*
 * Closes the info screen when the back area is clicked; clicks on any other view are ignored.
 */
package com.valsano.smartbus.ui;

import android.view.View;

import com.valsano.smartbus.R;

class ShowInfoClickListener implements View.OnClickListener {

  final ShowInfoActivity activity;

  ShowInfoClickListener(ShowInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_back:
        activity.finish();
        break;
    }
  }
}
