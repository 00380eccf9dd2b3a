/*
 * Handles the style picker's buttons. Confirm sends the chosen style's guid, gold, name,
 * description, type image, type picture and template back with result code 2 and closes the
 * screen. Back closes it without a result.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

class ShowModelAddClickListener implements View.OnClickListener {

  final ShowModelAddActivity activity;

  ShowModelAddClickListener(ShowModelAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    Bundle mbundle = new Bundle();
    switch (v.getId()) {
      case R.id.layout_menu:
        // An empty selectedGuid means no style has been chosen yet, so a toast prompts the user
        // and the screen stays open.
        if ("".equals(activity.selectedGuid)) {
          ToastUtils.showToast(activity.getApplicationContext(), "请选择上屏样式");
        } else {
          intent.putExtra("strGuid", activity.selectedGuid);
          intent.putExtra("strGold", activity.modelGold);
          intent.putExtra("strName", activity.modelName);
          intent.putExtra("strDesc", activity.modelDesc);
          intent.putExtra("strTypeImage", activity.typeImage);
          intent.putExtra("strTypePic", activity.typePic);
          intent.putExtra("strHot", activity.selectedTemplate);
          // Result code 2 differs from the 3 used by the bus-line picker, so a caller receiving
          // both can tell them apart.
          activity.setResult(2, intent);
          activity.finish();
        }
        break;
      case R.id.layout_back:
        activity.finish();
        break;
    }
  }
}
