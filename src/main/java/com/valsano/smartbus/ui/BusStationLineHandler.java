/*
 * Receives the real-time bus result that RealBusLoadThread posts and turns it into list rows on
 * the handler's thread. Message what 1 builds rows, what 0 toasts the server message, and what -1
 * toasts the exception.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.adapter.AroundStationAdapter;
import com.valsano.smartbus.entity.AroundStation;
import com.valsano.smartbus.entity.RealBus;
import com.valsano.smartbus.entity.RealBus.RealBuses;
import com.valsano.smartbus.util.ToastUtils;

import java.util.List;

class BusStationLineHandler extends Handler {
	final BusStationLineActivity activity;

	BusStationLineHandler(BusStationLineActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 1 && msg.obj != null) {
			// 框架内部返回成功
			RealBus rb = (RealBus) msg.obj;
			List<RealBuses> rbs = rb.data;
			if (rbs != null && rbs.size() > 0) {
				// Each line becomes a row with no title and "--" as its stop count. Status "0"
				// leaves the time blank, and any other status shows the real-time label. Rows are
				// appended to stationList, and this handler never clears that list.
				for (int i = 0; i < rbs.size(); i++) {
					final AroundStation as = new AroundStation();
					as.setBusLineName(rbs.get(i).getLinename());
					as.setBusLineTitle("");
					as.setBusLineSiteNum("--");
					if (rbs.get(i).getStatus().equals("0")) {
						as.setBusLineTime("");
					} else {
						as.setBusLineTime("实时公交");
					}
					activity.stationList.add(as);
				}
				// A new adapter is built over the whole list and set on the list view.
				activity.stationAdapter = new AroundStationAdapter(activity
						.getApplicationContext(), activity.stationList, activity.listView);
				activity.stationAdapter.notifyDataSetChanged();
				activity.listView.setAdapter(activity.stationAdapter);
			}
		} else if (msg.what == 0 && msg.obj != null) {
			// 框架内部返回失败
			RealBus rb = (RealBus) msg.obj;
			// Only codes of 101 and above show the message.
			if (rb.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), rb.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			// 抛出异常
			((AppException) msg.obj).makeToast(activity);
		}
	}
}
