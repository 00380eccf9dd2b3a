package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ShowBusAdapter;
import com.valsano.smartbus.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the bus-line selection screen's buttons and returns the chosen range to the caller with
 * result code 3.
 */
class ShowBusAddClickListener implements View.OnClickListener {

  final ShowBusAddActivity activity;

  ShowBusAddClickListener(ShowBusAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    Bundle mbundle = new Bundle();
    switch (v.getId()) {
      case R.id.btnBusAdd:
        // The full-search guid list is passed on only while the all-search box is ticked,
        // otherwise an empty string is sent.
        if (activity.allSearchSelected) {
          activity.rangeGuidsTo = activity.allBusGuids;
        } else {
          activity.rangeGuidsTo = "";
        }
        // A screen count of zero blocks the return, so the caller never gets a result with no
        // screens.
        if (activity.screenCount == 0) {
          ToastUtils.showToast(activity.getApplicationContext(), "请选择公交车线路");
        } else {
          intent.putExtra("strBusLineTitle", activity.busLineTitle);
          intent.putExtra("strRangeDesc", activity.rangeDesc);
          // Counts and cost travel as strings, so the receiver must parse them back.
          intent.putExtra("strScreenCount", activity.screenCount + "");
          intent.putExtra("strCost", activity.cost + "");
          intent.putExtra("strPkRangeGuidsto", activity.rangeGuidsTo);
          intent.putExtra("strPkRangeGuids", activity.rangeGuids);
          activity.setResult(3, intent);
          activity.finish();
        }
        break;
      case R.id.btnBusAllSearch:
        // An empty guid list means the bus data did not load, so the toggle is refused and a hint
        // is shown instead.
        if (!activity.allBusGuids.equals("")) {
          if (activity.allSearchSelected) {
            activity.allSearchSelected = false;
            activity.allSearchCost = 0;
            activity.allSearchCheckbox.setBackgroundResource(R.drawable.bt_checkbox_up);
          } else {
            // Cost scales with the number of buses, for example 12 buses at a unit cost of 5 gives
            // 60.
            activity.allSearchCost = activity.busCount * activity.unitCost;
            activity.allSearchSelected = true;
            activity.allSearchCheckbox.setBackgroundResource(R.drawable.bt_checkbox_down);
          }
          activity.updateAllSearchCost();
        } else {
          activity.hintText.setText("获取公交车信息失败");

        }

        break;
      case R.id.showQuan:
        // Lines are toggled only when the line count is neither empty nor "0" and the list is
        // loaded.
        if (!activity.lineCount.equals("")&&!activity.lineCount.equals("0")&& activity.busLineList != null) {
          if (activity.allSelected) {
            for (int i = 0; i < activity.busLineList.size(); i++) {
              Map<String, String> map = new HashMap<String, String>();
              // Only ticked rows are unticked, so the counters drop once per selected line and
              // never go below what was added.
              if (ShowBusAdapter.getIsSelected().get(i)) {
                ShowBusAdapter.getIsSelected().put(i, false);
                activity.selectedCount--;
                activity.selectedMacCount -= activity.adapter.getMacCount(i);
                map.put("id", activity.adapter.getBusLineID(i));
                map.put("name", activity.adapter.getBusLineName(i));
                // Removal works because a freshly built map with the same id and name equals the
                // stored one.
                activity.selectedLines.remove(map);
              }
            }
            activity.allSelected = false;
            activity.selectAllCheckbox.setBackgroundResource(R.drawable.bt_checkbox_up);
          } else {
            // The totals are reset before refilling so a partial earlier selection is not counted
            // twice.
            activity.selectedMacCount = 0;
            activity.selectedLines.clear();
            for (int i = 0; i < activity.busLineList.size(); i++) {
              Map<String, String> map = new HashMap<String, String>();
              ShowBusAdapter.getIsSelected().put(i, true);
              activity.selectedMacCount += activity.adapter.getMacCount(i);
              map.put("id", activity.adapter.getBusLineID(i));
              map.put("name", activity.adapter.getBusLineName(i));
              activity.selectedLines.add(map);
            }
            activity.selectedCount = activity.busLineList.size();
            activity.allSelected = true;
            activity.selectAllCheckbox.setBackgroundResource(R.drawable.bt_checkbox_down);
          }
          activity.updateSelection();
        } 
        break;
      case R.id.btnHomeBack:
        activity.finish();
        break;
    }
  }
}
