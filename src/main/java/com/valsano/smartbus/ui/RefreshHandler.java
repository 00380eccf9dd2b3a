/*
 * Main-thread handler for the bus query result on BusLineStationNewActivity. It always hides the
 * progress indicator first. It then does one of three things: copies the real-time data into the
 * activity's fields and redraws the bus markers, shows the server message, or shows the exception
 * toast.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.RealTimeBus;
import com.valsano.smartbus.util.ToastUtils;

// 处理 BusQueryThread 的结果：1 成功则重画车辆，0 服务端错误码，-1 异常
class RefreshHandler extends Handler {

	final BusLineStationNewActivity activity;

	RefreshHandler(BusLineStationNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.mapUtil.dismissProgress();
		if (msg.what == 1 && msg.obj != null) {
			RealTimeBus result = (RealTimeBus) msg.obj;
			// All three fields are taken from the same result.data, so the marker redraw below
			// sees one consistent snapshot.
			activity.realTimeResult = result.data;
			activity.lbsLineModel = result.data.lbslinemodel;
			activity.nearestBuses = result.data.nearestbus;
			activity.drawBusMarkers(activity.busStations);
		} else if (msg.what == 0 && msg.obj != null) {
			RealTimeBus result = (RealTimeBus) msg.obj;
			// Codes of 101 and above are shown. A what-0 reply with a lower code passes without
			// any feedback.
			if (result.getCode() >= 101) {
				ToastUtils.showToast(activity.getBaseContext(), result.getMsg());
			}
		} else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
	}
}
