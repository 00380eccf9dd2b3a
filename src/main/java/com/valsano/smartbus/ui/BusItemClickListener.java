/*
 * Toggles a bus row's check box when the row is tapped, then keeps the activity's selection in
 * step. It updates selectedCount, the running screen total in unitPrice and the selected id/name
 * maps, then redraws through refreshList.
 */
package com.valsano.smartbus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.valsano.smartbus.adapter.BusItemHolder;
import com.valsano.smartbus.adapter.ShowBusAdapter;
import com.valsano.smartbus.util.TextHelper;

import java.util.HashMap;

class BusItemClickListener implements AdapterView.OnItemClickListener {

    final ShowBusAddActivity activity;

    BusItemClickListener(ShowBusAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.onViewClick(view);
        BusItemHolder holder = (BusItemHolder) view
                .getTag();
        holder.checkBox.toggle();
        // The new checked state is also written to the adapter's shared map, keyed by row
        // position.
        ShowBusAdapter.getIsSelected().put(position, holder.checkBox
                .isChecked());
        // The "屏" suffix is dropped before parsing, so "12屏" gives 12, which is then added to or
        // subtracted from unitPrice.
        int screenNum = TextHelper.toInt((Object) holder.macCount
                .getText().toString().replace("屏", ""));
        String lineid = holder.busLineId.getText().toString();
        String name = holder.storeName.getText().toString();
        HashMap<String, String> map1 = new HashMap<String, String>();
        map1.put("id", lineid);
        map1.put("name", name);
        activity.selectedItems.add(map1);
        activity.selectedItems.remove(map1);

        // HashMap equality compares entries, so removing a fresh map with the same id and name
        // drops the one added when the row was checked.
        if (holder.checkBox.isChecked() == true) {
            activity.selectedCount++;
            activity.unitPrice = screenNum + activity.unitPrice;
            activity.selectedItems.add(map1);
        } else {
            activity.selectedCount--;
            activity.unitPrice = activity.unitPrice - screenNum;
            activity.selectedItems.remove(map1);
        }

        activity.refreshList();
    }
}
