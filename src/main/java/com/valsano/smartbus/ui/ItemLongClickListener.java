/*
 * Long-press handler for the offline-map list. For a child row it stores the row's group and child
 * as the activity's selection and opens the activity's action dialog for that city.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.amap.api.maps.offlinemap.OfflineMapCity;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
  final OfflineMapActivity activity;

  ItemLongClickListener(OfflineMapActivity aActivity)
  {
    this.activity = aActivity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
      // Packed position type 1 is a child row in ExpandableListView; group headers and other types
      // are ignored.
      if (ExpandableListView.getPackedPositionType(paramLong) == 1) {	
          this.activity.selectedGroup = ExpandableListView.getPackedPositionGroup(paramLong);
          this.activity.selectedChild = ExpandableListView.getPackedPositionChild(paramLong);
          OfflineMapCity localOfflineMapCity = this.activity.cityMap.get(this.activity.selectedGroup).get(this.activity.selectedChild);
          this.activity.showActionDialog(localOfflineMapCity.getCity());
      }
	// Returns false even after opening the dialog, so the long press is reported as not consumed.
	return false;
  }
}
