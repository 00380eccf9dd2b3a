/*
 * Fetches one pending-payment order by its number on a background thread, then switches to the UI
 * thread to fill MyOrderPayActivity. The loading dialog is dismissed first in every outcome. A
 * thrown AppException becomes a toast and a non-100 code a message dialog. Success stores the
 * model and total fee, fills the views and either starts the countdown or shows the expired
 * dialog.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.FreePayOrder;
import com.valsano.smartbus.util.TextHelper;

// 订单支付：取待支付订单，显示商品、收货信息和剩余支付时间
class LoadOrderThread extends Thread {
	final MyOrderPayActivity activity;
	private final String osn;

	LoadOrderThread(MyOrderPayActivity activity, String osn) {
		this.activity = activity;
		this.osn = osn;
	}

	@Override
	public void run() {
		FreePayOrder entity = null;
		AppException error = null;
		try {
			entity = ApiUserCenter.GetProOrderWaitPayingDetailData(activity.appContext, activity.userData.getUserGuid(), activity.userData.getToken(), osn);
		} catch (AppException e) {
			error = e;
		}
		// Both locals are reassigned inside try/catch, so final copies are needed for the
		// anonymous Runnable to capture them.
		final FreePayOrder result = entity;
		final AppException failure = error;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
				}
				if (failure != null) {
					failure.makeToast(activity);
				} else if (result.getCode() != 100) {
					activity.showMessageDialog("2", result.getMsg(), "知道了");
				} else {
					FreePayOrder.FreePayOrderModel model = result.data;
					activity.orderModel = model;
					activity.nameView.setText(model.getSkuname());
					activity.skuNameView.setText(model.getAttributevalue());
					activity.consigneeView.setText(model.getConsignee());
					activity.phoneView.setText(TextHelper.maskPhoneNumber(model.getPhone()));
					activity.addressView.setText(model.getAddress());
					try {
						// An unparsable amount leaves totalFee at 0.0f, while priceView still
						// shows the raw string.
						activity.totalFee = Float.parseFloat(model.getSurplusmoney());
					} catch (Exception e) {
						activity.totalFee = 0.0f;
					}
					activity.priceView.setText("￥" + model.getSurplusmoney());
					// Unparsable time counts as 0; 0 or less opens the expired dialog, and a value
					// such as 90 reaches countdownView as 90000.
					long left = TextHelper.parseIntOr(model.getTime(), 0);
					if (left > 0) {
						activity.countdownView.a(left * 1000L);
					} else {
						activity.showExpiredDialog();
					}
				}
			}
		});
	}
}
