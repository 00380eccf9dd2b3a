/*
 * Handles clicks on the bus-line selection screen. It reads and writes selection state held in
 * fields on the activity and in the adapter's shared per-row selection map. The menu area returns
 * the choice to the caller with result code 3. The sort-type row toggles an option that sets
 * baseCost. The filter row either selects all rows or clears the selected ones, and back closes
 * the screen. Both toggles update their icon, then call updateSummary or refreshList on the
 * activity.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ShowBusAdapter;
import com.valsano.smartbus.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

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
      case R.id.layout_menu:
        // selectedId is set to busGuid only while the option is on; otherwise an empty string is
        // sent back.
        if (activity.hasSelection) {
          activity.selectedId = activity.busGuid;
        } else {
          activity.selectedId = "";
        }
        // With a totalCount of 0 nothing is returned and the screen stays open, so the user must
        // pick a line first.
        if (activity.totalCount == 0) {
          ToastUtils.showToast(activity.getApplicationContext(), "请选择公交车线路");
        } else {
          intent.putExtra("strBusLineTitle", activity.summaryText);
          intent.putExtra("strRangeDesc", activity.selectedSummary);
          // Counts and cost are sent as strings by concatenating with an empty string, so 12
          // becomes "12".
          intent.putExtra("strScreenCount", activity.totalCount + "");
          intent.putExtra("strCost", activity.totalCost + "");
          intent.putExtra("strPkRangeGuidsto", activity.selectedId);
          intent.putExtra("strPkRangeGuids", activity.selectedIds);
          activity.setResult(3, intent);
          activity.finish();
        }
        break;
      case R.id.layout_sorttype:
        // An empty busGuid blocks the toggle, and the status text shows the failure message
        // instead.
        if (!activity.busGuid.equals("")) {
          if (activity.hasSelection) {
            activity.hasSelection = false;
            activity.baseCost = 0;
            activity.sortIcon.setBackgroundResource(R.drawable.bt_checkbox_up);
          } else {
            // Turning the option on sets baseCost to extraCount times unitCost; for example, 5 and
            // 2 give 10. Turning it off resets baseCost to 0.
            activity.baseCost = activity.extraCount * activity.unitCost;
            activity.hasSelection = true;
            activity.sortIcon.setBackgroundResource(R.drawable.bt_checkbox_down);
          }
          activity.updateSummary();
        } else {
          activity.sortNearView.setText("获取公交车信息失败");

        }

        break;
      case R.id.layout_filtertype:
        // The select-all row does nothing unless sumMacCount is non-empty and not "0" and the bus
        // list exists.
        if (!activity.sumMacCount.equals("")&&!activity.sumMacCount.equals("0")&& activity.buses != null) {
          // Clearing walks the rows and undoes only those currently marked in the map. For each
          // one it decrements selectedCount, subtracts that row's mac count from unitPrice and
          // removes its id/name entry.
          if (activity.isAllSelected) {
            for (int i = 0; i < activity.buses.size(); i++) {
              HashMap<String, String> map = new HashMap<String, String>();
              if (ShowBusAdapter.getIsSelected().get(i)) {
                ShowBusAdapter.getIsSelected().put(i, false);
                activity.selectedCount--;
                activity.unitPrice -= activity.busAdapter.getMacCount(i);
                map.put("id", activity.busAdapter.getBusLineID(i));
                map.put("name", activity.busAdapter.getBusLineName(i));
                // Removal depends on HashMap equality, so a newly built map with the same id and
                // name matches the stored entry.
                activity.selectedItems.remove(map);
              }
            }
            activity.isAllSelected = false;
            activity.filterIcon.setBackgroundResource(R.drawable.bt_checkbox_up);
          } else {
            // Selecting all starts unitPrice and selectedItems from zero and rebuilds them, so
            // rows that were already selected are not counted twice.
            activity.unitPrice = 0;
            activity.selectedItems.clear();
            for (int i = 0; i < activity.buses.size(); i++) {
              HashMap<String, String> map = new HashMap<String, String>();
              ShowBusAdapter.getIsSelected().put(i, true);
              activity.unitPrice += activity.busAdapter.getMacCount(i);
              map.put("id", activity.busAdapter.getBusLineID(i));
              map.put("name", activity.busAdapter.getBusLineName(i));
              activity.selectedItems.add(map);
            }
            // For example, three lines with mac counts 2, 3 and 4 leave unitPrice at 9 and
            // selectedCount at 3.
            activity.selectedCount = activity.buses.size();
            activity.isAllSelected = true;
            activity.filterIcon.setBackgroundResource(R.drawable.bt_checkbox_down);
          }
          activity.refreshList();
        } 
        break;
      case R.id.layout_back:
        activity.finish();
        break;
    }
  }
}
