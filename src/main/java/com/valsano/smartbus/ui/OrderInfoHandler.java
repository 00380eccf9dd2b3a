/*
 * Applies order-detail results to MyOrderInfoActivity on the main thread after dismissing its
 * loading dialog. what 1 fills every detail text from the FreeOrder payload, and what 3 toasts and
 * reloads the same order through loadOrderInBackground. -1 toasts the exception, and any other
 * value shows the server message. stateName turns the raw state code into display text.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.FreeOrder;
import com.valsano.smartbus.entity.FreePayOrder;
import com.valsano.smartbus.util.ToastUtils;

// 订单详情：订单（1/0）、确认收货（3/2）
class OrderInfoHandler extends Handler {
	// 订单状态的文字，与订单列表（MyOrderAdapter）相同
	private static final String[] STATES = {"10", "已提交", "30", "待付款", "50", "已确认", "70", "已确认", "90", "待发货",
			"110", "待收货", "140", "已完成", "160", "退货", "180", "锁定", "200", "取消", "210", "已过期", "220", "抢购失败",
			"230", "抢购失败"};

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
			FreePayOrder.FreePayOrderModel order = ((FreeOrder) msg.obj).data;
			activity.orderNumberText.setText(activity.orderSn);
			activity.serviceText.setText("商品：" + order.getSkuname());
			activity.passengerText.setText("数量：" + order.getBuycount());
			activity.priceText.setText("单价：￥" + order.getShopprice());
			activity.totalText.setText("合计：￥" + order.getSurplusmoney());
			activity.stateText.setText(stateName(order));
			activity.createTimeText.setText("下单时间：" + order.getAddtime());
			activity.nameText.setText("联系人：" + order.getConsignee());
			activity.phoneText.setText("联系电话：" + order.getPhone());
			activity.startAddressText.setText("收货地址：" + order.getAddress());
			// The notice shows the response's own message, not a field of the order.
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

	// 虚拟商品（buytype 1）在 90、110 时待消费
	private static String stateName(FreePayOrder.FreePayOrderModel order) {
		// getOrderstate must not return null, because equals is called on it below.
		String state = order.getOrderstate();
		// For example, buytype "1" with state "110" shows 待消费, while any other buytype with "110"
		// falls through to 待收货.
		if ("1".equals(order.getBuytype()) && (state.equals("90") || state.equals("110"))) {
			return "待消费";
		}
		// STATES holds flat pairs, with a code at each even index and its label right after it, so
		// the loop steps by 2 and the array length must stay even.
		for (int i = 0; i < STATES.length; i += 2) {
			if (STATES[i].equals(state)) {
				return STATES[i + 1];
			}
		}
		// A code not in the table is shown as is; for example, "120" displays as 120.
		return state;
	}
}
