/*
 * Closes this info screen from its back area and gives the caller result code 3 with a strState
 * extra of "0". Other clicks are ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class ShowInfoNewClickListener implements View.OnClickListener {

  final ShowInfoNewActivity activity;

  ShowInfoNewClickListener(ShowInfoNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_back:
        Intent intent = new Intent();
        Bundle mbundle = new Bundle();

        intent.putExtra("strState", "0");

        // The bundle merged in here is empty, so strState is the only extra carried.
        intent.putExtras(mbundle);
        activity.setResult(3, intent);
        activity.finish();
        break;
    }
  }
}
