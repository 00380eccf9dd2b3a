/*
 * Updates the bus-ad selection screen from worker-thread messages. What 1 and 0 carry the bus the
 * phone is on (InBus), what 11 and 10 carry the city's screen list (Bus), and -1 carries an
 * AppException. The rest of the screen reads the fields set here, such as busGuid, extraCount,
 * unitCost, buses and sumMacCount.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.adapter.ShowBusAdapter;
import com.valsano.smartbus.entity.Bus;
import com.valsano.smartbus.entity.InBus;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class BusAddHandler extends Handler {

    final ShowBusAddActivity activity;

    BusAddHandler(ShowBusAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj != null) {
            InBus bus = (InBus) msg.obj;
            List<InBus.InBuses> data = bus.data;
            // Only the first entry is used, and an empty list is shown as not connected to bus
            // WiFi.
            if (data.size() > 0) {
                InBus.InBuses item = data.get(0);
                if (item != null) {
                    activity.busGuid = item.getGuid();
                    activity.selectedNames = item.getPlateNumber();
                    // The label reads line|plate|count屏, for example "5|A123|3屏", and extraCount
                    // holds that count as an int via TextHelper.toInt.
                    activity.sortNearView.setText(item.getBusLineName()
                            + "|" + item.getPlateNumber() + "|"
                            + item.getMacNum() + "屏");
                    activity.extraCount = TextHelper.toInt((Object) item
                            .getMacNum());
                } else {
                    activity.sortNearView.setText("获取公交车信息失败");
                }
            } else {
                activity.sortNearView.setText("未连接公交WIFI");
            }

        } else if (msg.what == 0 && msg.obj != null) {
            InBus bus = (InBus) msg.obj;
            if (bus.getCode() >= 101) {
                // A failed bus lookup shows the same no-WiFi text as an empty list.
                activity.sortNearView.setText("未连接公交WIFI");
            }
        } else if (msg.what == 11 && msg.obj != null) {
            Bus bus = (Bus) msg.obj;
            activity.buses = bus.data.getList();
            // unitCost is the per-screen coin price that is also shown in the full-screen label.
            activity.unitCost = TextHelper.toInt((Object) bus.data.getCost());
            activity.sortAllView.setText("全幕:" + bus.data.getCost()
                    + "金币/屏");
            // An empty count string is displayed as zero screens, but sumMacCount stores the raw
            // string either way.
            if (bus.data.getSumMacCount().equals("")) {
                activity.filterAllView.setText(activity.cityName + "(共0屏)");
            } else {
                activity.filterAllView.setText(activity.cityName +
                        "(共" + bus.data.getSumMacCount() + "屏)");
            }
            activity.sumMacCount = bus.data.getSumMacCount();
            if (activity.buses.size() > 0) {
                // The adapter is also given the list view, and single-choice mode is set. With no
                // buses, a no-data toast is shown and the list keeps whatever adapter it already
                // had.
                activity.busAdapter = new ShowBusAdapter(activity
                        .getApplicationContext(), activity.buses,
                        activity.busListView);
                activity.busListView.setAdapter(activity.busAdapter);
                activity.busListView
                        .setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            } else {
                ToastUtils.showToast(activity.getApplicationContext(),
                        "暂无数据");
            }

        } else if (msg.what == 10 && msg.obj != null) {
            Bus bus = (Bus) msg.obj;
            // Only codes 101 and above are toasted.
            if (bus.getCode() >= 101) {
                ToastUtils.showToast(activity
                        .getBaseContext(), bus.getMsg());
            }
        } else if (msg.what == -1 && msg.obj != null) {
            ((AppException) msg.obj).makeToast(activity);
        }
    }
}
