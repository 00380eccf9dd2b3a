package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

/**
 * Returns the chosen style to the caller with result code 2.
 */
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
      case R.id.btnBusAdd:
        // An empty style guid means no style is picked, so the screen stays open.
        if ("".equals(activity.styleGuid)) {
          ToastUtils.showToast(activity.getApplicationContext(), "请选择上屏样式");
        } else {
          intent.putExtra("strGuid", activity.styleGuid);
          intent.putExtra("strGold", activity.styleGold);
          intent.putExtra("strName", activity.styleName);
          intent.putExtra("strDesc", activity.styleDesc);
          intent.putExtra("strTypeImage", activity.styleTypeImage);
          intent.putExtra("strTypePic", activity.styleTypePic);
          intent.putExtra("strHot", activity.styleHot);
          activity.setResult(2, intent);
          activity.finish();
        }
        break;
      case R.id.btnHomeBack:
        activity.finish();
        break;
    }
  }
}
