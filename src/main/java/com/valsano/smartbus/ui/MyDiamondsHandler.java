/*
 * Dispatches on msg.what and casts obj to the type its producer posts, so each code must keep its
 * sender's type. Codes 1 and 0 carry GoldRule, 6 and 7 Base, 8 and 9 Amount, 10, 11, 20, 21, 25
 * and 26 Order, 22 and 23 AlipayMessage, 999 a String, and -1 an AppException. Every branch
 * requires a non-null obj, so an empty message is ignored. Successes update MyDiamondsActivity's
 * shared fields and views or start the next step: WeixinPrepayTask for 25, or an Alipay pay thread
 * for 23 whose raw result returns as 999.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.adapter.GoldGridAdapter;
import com.valsano.smartbus.alipay.PayResultParser;
import com.valsano.smartbus.entity.AlipayMessage;
import com.valsano.smartbus.entity.Amount;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.GoldRule;
import com.valsano.smartbus.entity.Order;
import com.valsano.smartbus.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 钻石页面的 Handler，把后台线程发来的各类结果（金币规则、余额、下单、支付宝支付等）
 * 转换为界面更新或 Toast。
 */
class MyDiamondsHandler extends Handler {

    final MyDiamondsActivity activity;

    MyDiamondsHandler(MyDiamondsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Replaces diamondRules, which GoldItemClickListener indexes by grid position, so the
        // adapter is rebuilt over the new list rather than reused.
        if (msg.what == 1 && msg.obj != null) {
            final GoldRule entity = (GoldRule) msg.obj;
            activity.diamondRules = entity.data;

            if (activity.diamondRules.size() > 0) {
                activity.goldAdapter = new GoldGridAdapter(activity.getApplicationContext(),activity.diamondRules);
                activity.diamondGrid.setAdapter(activity.goldAdapter);
                activity.goldAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showToast(activity.getApplicationContext(), "");
            }
        } else if (msg.what == 0 && msg.obj != null) {
            GoldRule entity = (GoldRule) msg.obj;

            // A server code of 101 or more toasts and reloads both rules and balance; lower codes
            // are dropped silently.
            if (entity.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(), entity.getMsg());
                activity.loadRules(); activity.loadBalance();
            }
        } else if (msg.what == 7 && msg.obj != null) {
            // Codes 7 and 6 only toast: 7 on server code 100, 6 on 101 and above.
            final Base entity = (Base) msg.obj;
            if (entity.getCode() == 100) {
                ToastUtils.showToast(activity.getBaseContext(), entity.getMsg());
            }
        } else if (msg.what == 6 && msg.obj != null) {
            final Base entity = (Base) msg.obj;
            if (entity.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(), entity.getMsg());
            }
        } else if (msg.what == 9 && msg.obj != null) {
            // Only the first Amount record is read; it sets both balances that
            // GoldItemClickListener later parses and the two text views.
            final Amount entity = (Amount) msg.obj;
            if (entity != null) {
                activity.amounts = entity.data;
                if (activity.amounts.size() > 0) {
                    activity.diamondBalance = activity.amounts.get(0).getDiamonds();
                    activity.goldBalance = activity.amounts.get(0).getScore();
                    activity.balanceText.setText(activity.diamondBalance);
                    activity.amountText.setText(activity.goldBalance);
                }
            }

        } else if (msg.what == 8 && msg.obj != null) {
            final Amount entity = (Amount) msg.obj;
            if (entity.getCode() >= 101) {
                ToastUtils.showToast(activity.getBaseContext(), entity.getMsg());
            }
        } else if (msg.what == 11 && msg.obj != null) {
            final Order entity = (Order) msg.obj;
            if (entity.getCode() == 100) {
                activity.showDialog("", "" + activity.gold + "", "");
            }
            // Runs for every code-11 message, whatever the server code, so rules and balance are
            // refreshed after any exchange attempt.
            activity.loadRules(); activity.loadBalance();
        } else if (msg.what == 10 && msg.obj != null) {
            final Order entity = (Order) msg.obj;
            if (entity.getCode() >= 101) {
                activity.showDialog("", "", "");
            }
        } else if (msg.what == 25 && msg.obj != null) {
            // Pay type "2" from CreateOrderThread: keeps the order and its number in outTradeNo,
            // then starts WeixinPrepayTask with the activity.
            final Order entity = (Order) msg.obj;
            if (entity.getCode() == 100) {
                activity.order = entity.data;
                activity.outTradeNo = activity.order.getOrderNo();
                new WeixinPrepayTask(activity).execute();
            }
        } else if (msg.what == 26 && msg.obj != null) {
            final Order entity = (Order) msg.obj;
            if (entity.getCode() >= 101) {
                activity.showDialog("", "", "");
            }
        } else if (msg.what == 21 && msg.obj != null) {
            final Order entity = (Order) msg.obj;
            // Pay type "1": unlike code 25, no payment task follows; the order is recorded and
            // loadAmounts is called directly.
            if (entity.getCode() == 100) {
                activity.order = entity.data;
                activity.outTradeNo = activity.order.getOrderNo();
                ToastUtils.showToast(activity, "");
                activity.loadAmounts();
            }
        } else if (msg.what == 20 && msg.obj != null) {
            final Order entity = (Order) msg.obj;
            if (entity.getCode() >= 101) {
                activity.showDialog("", "", "");
            }
        } else if (msg.what == 23 && msg.obj != null) {
            final AlipayMessage entity = (AlipayMessage) msg.obj;
            if (entity.getCode() == 100) {

                activity.payData = entity.data;

                try {
                    // Sleeps on this handler's own thread for 1.5 s before building the order, so
                    // no other message is handled meanwhile.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ToastUtils.showLongToast(activity, "", 0);

                String orderParam = activity.buildAlipayOrder();
                String sign = activity.signAlipay(orderParam);
                try {
                    sign = URLEncoder.encode(sign, "");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                // Concatenates the unsigned order parameters, the URL-encoded signature and the
                // sign type from the activity.
                final String orderInfo = orderParam + "" + sign + ""
                        + activity.getSignType();
                // The payment call runs on a separate thread and reports its raw result back to
                // this handler as what 999.
                AlipayPayRunnable payRunnable = new AlipayPayRunnable(this, orderInfo);
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                ToastUtils.showLongToast(activity, "", 0);
            }
        } else if (msg.what == 22 && msg.obj != null) {
            final AlipayMessage entity = (AlipayMessage) msg.obj;
            if (entity.getCode() >= 101) {
                activity.showDialog("", "", "");
            }
        } else if (msg.what == 999 && msg.obj != null) {
            // 解析支付宝返回的支付结果
            PayResultParser payResult = new PayResultParser(
                    (String) msg.obj);
            payResult.parse();
            String resultCode = payResult.getResultStatus();
            // Only the first status branch reloads rules and balance; the other two just show a
            // dialog.
            if (TextUtils.equals(resultCode, "")) {
                activity.showDialog("", "", "");
                activity.loadRules(); activity.loadBalance();
            } else if (TextUtils.equals(resultCode, "")) {
                activity.showDialog("", "", "");
            } else {
                activity.showDialog("", "", "");
            }

        } else if (msg.what == -1 && msg.obj != null) {
            ((AppException) msg.obj).makeToast(activity);
        }
    }
}
