package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.util.ToastUtils;

// 订单详情：订单（1/0）、确认收货（3/2）
class OrderInfoHandler extends Handler {
	final MyOrderInfoActivity activity;

	OrderInfoHandler(MyOrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (msg.what == 1) {
			activity.orderNumberText.setText(activity.orderSn);
			activity.noticeText.setText(((Base) msg.obj).getMsg());
		} else if (msg.what == 3) {
			ToastUtils.showToast(activity, ((Base) msg.obj).getMsg());
			activity.loadOrderInBackground(activity.orderSn);
		} else if (msg.what == -1) {
			((AppException) msg.obj).makeToast(activity);
		} else {
			ToastUtils.showToast(activity, ((Base) msg.obj).getMsg());
		}
	}
}
