/*
 * Handles worker-thread results for the points mall (MyDiamondsNewActivity) and the top-up screen
 * (MyCashActivity). Each constructor sets only one of mall and cash, and the branches test mall to
 * pick the screen. 21 or 25 carry a created order and start Alipay or WeChat preparation. 23
 * carries Alipay parameters and launches PayTask, 27 carries the WeChat prepay map, and 999
 * carries the Alipay result. 5 reports a confirmed payment and reloads the balance.
 */
package com.valsano.smartbus.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.alipay.PayResultParser;
import com.valsano.smartbus.entity.AlipayMessage;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.GoldRule;
import com.valsano.smartbus.entity.Order;
import com.valsano.smartbus.util.ToastUtils;

import java.net.URLEncoder;
import java.util.Map;

// 积分商城、充值页的消息处理：规则、余额、下单、支付宝/微信支付结果
class PayHandler extends Handler {
	MyDiamondsNewActivity mall;
	MyCashActivity cash;

	PayHandler(MyDiamondsNewActivity activity) {
		mall = activity;
	}

	PayHandler(MyCashActivity activity) {
		cash = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		Activity activity = mall != null ? mall : cash;
		if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		} else if (msg.what == 1) {
			// Reads mall without a check, so what 1 must reach a handler built for the mall.
			mall.goldRules.clear();
			mall.goldRules.addAll(((GoldRule) msg.obj).data);
			mall.gridAdapter.notifyDataSetChanged();
		} else if ((msg.what == 3 || msg.what == 9) && ((Amount) msg.obj).data.size() > 0) {
			Amount amount = (Amount) msg.obj;
			if (mall != null) {
				mall.amounts = amount.data;
				// The first entry's score becomes the displayed points.
				mall.myGold = amount.data.get(0).getScore();
				mall.myGoldText.setText(mall.myGold);
			} else {
				cash.amounts = amount.data;
			}
		} else if (msg.what == 21 || msg.what == 25) {
			Order.OrderModel order = ((Order) msg.obj).data;
			if (mall != null) {
				mall.order = order;
				mall.outTradeNo = order.getOrderNo();
				// 21 maps to pay type "1" and 25 to "2", the strings PayInfoThread and
				// PrepayThread test.
				mall.startPayRequest(msg.what == 21 ? "1" : "2", mall.outTradeNo);
			} else {
				cash.order = order;
				cash.outTradeNo = order.getOrderNo();
				new PrepayThread(cash, msg.what == 21 ? "1" : "2").start();
			}
		} else if (msg.what == 23) {
			if (mall != null) {
				mall.payData = ((AlipayMessage) msg.obj).data;
				// buildAlipayOrderString is called twice, once for the order info and once as the
				// text to sign, so both calls must yield the same string for the signature to
				// match.
				pay(mall, mall.buildAlipayOrderString(), mall.signContent(mall.buildAlipayOrderString()), mall.getSignType());
			} else {
				cash.payData = ((AlipayMessage) msg.obj).data;
				// On the top-up screen Alipay launches only if an order exists; otherwise the
				// parameters are just stored.
				if (cash.order != null) {
					pay(cash, cash.buildAlipayOrderInfo(), cash.signAlipayContent(cash.buildAlipayOrderInfo()), cash.getSignType());
				}
			}
		} else if (msg.what == 27) {
			if (mall != null) {
				mall.prepayResult = (Map<String, String>) msg.obj;
				mall.prepareWxPayRequest();
				mall.sendPayReq();
			} else {
				cash.prepayResult = (Map<String, String>) msg.obj;
				cash.setupPayRequest();
				cash.sendPayRequest();
			}
		} else if (msg.what == 999) {
			PayResultParser result = new PayResultParser((String) msg.obj);
			result.parse();
			// Only result status "9000" continues to server confirmation. Any other status shows
			// 支付未完成 without asking the server.
			if (TextUtils.equals(result.getResultStatus(), "9000")) {
				if (mall != null) {
					mall.loadOrderInfo();
				} else {
					cash.startQueryOrderThread();
				}
			} else {
				showResult("支付未完成");
			}
		} else if (msg.what == 5) {
			showResult(((Base) msg.obj).getMsg());
			if (mall != null) {
				mall.loadMyGold();
			} else {
				cash.startLoadAmountsThread();
			}
		} else if (msg.obj instanceof Base) {
			if (((Base) msg.obj).getCode() >= 101) {
				ToastUtils.showToast(activity, ((Base) msg.obj).getMsg());
			}
		} else if (msg.obj instanceof String) {
			showResult((String) msg.obj);
		}
	}

	private void showResult(String text) {
		if (mall != null) {
			mall.showConfirmDialog("2", text, "确定");
		} else {
			cash.showAlertDialog(text, "2", "确定");
		}
	}

	private void pay(final Activity activity, String orderInfo, String sign, String signType) {
		try {
			// Builds the order info, then the URL-encoded signature in quotes, then signType.
			// String.valueOf turns a null sign into "null" before encoding.
			final String payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(String.valueOf(sign), "UTF-8") + "\"&" + signType;
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs off the main thread, and the SDK result string comes back to this same
					// handler as what 999.
					String result = new PayTask(activity).pay(payInfo);
					sendMessage(obtainMessage(999, result));
				}
			}).start();
		} catch (Exception e) {
			// An encoding failure appears in the result dialog as the exception text.
			showResult(e.toString());
		}
	}
}
