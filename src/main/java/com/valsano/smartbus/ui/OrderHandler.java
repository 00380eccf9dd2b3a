/*
 * Applies the results of MyOrderActivity's worker threads on the main thread, writing into the
 * activity's shared fields. Every message first ends the refresh state of orderList. what 1
 * replaces orders in place, what 3 toasts and reloads with the current orderState, -1 toasts the
 * exception, and any other value toasts the Base message.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.adapter.MyOrderAdapter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.MyOrders;
import com.valsano.smartbus.util.ToastUtils;

// 我的订单：列表加载（1/0）、确认收货与关闭交易（3/2）
class OrderHandler extends Handler {
	final MyOrderActivity activity;

	OrderHandler(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.orderList.refreshComplete();
		if (msg.what == 1) {
			MyOrders entity = (MyOrders) msg.obj;
			activity.orders.clear();
			if (entity.data != null && entity.data.AllModelList != null) {
				activity.orders.addAll(entity.data.AllModelList);
			}
			// Built once, on the first successful load, with the orderState current at that time;
			// later loads only notify it.
			if (activity.orderAdapter == null) {
				activity.orderAdapter = new MyOrderAdapter(activity, activity.orders, activity.orderList, activity.orderState);
				activity.orderList.setAdapter(activity.orderAdapter);
			} else {
				activity.orderAdapter.notifyDataSetChanged();
			}
			// The footer shows only for an empty list, including when data or AllModelList was
			// null.
			activity.footerLayout.setVisibility(activity.orders.size() == 0 ? View.VISIBLE : View.GONE);
		} else if (msg.what == 3) {
			ToastUtils.showToast(activity, ((Base) msg.obj).getMsg());
			activity.loadOrders(activity.orderState);
		} else if (msg.what == -1) {
			((AppException) msg.obj).makeToast(activity);
		} else {
			ToastUtils.showToast(activity, ((Base) msg.obj).getMsg());
		}
	}
}
