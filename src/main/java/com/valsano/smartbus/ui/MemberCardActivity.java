/*
 * Lists member-card recharge packages and submits a member order for the chosen one. Packages load
 * on a background thread, and the adapter is set on the UI thread. DoAction asks for a payment
 * channel, and submitOrder posts the order off the UI thread. Each result or error is shown as a
 * toast through showMessage.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.MemberCardAdapter;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.entity.VipRechargeRule;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.PayChannelCallback;

// 会员卡：充值套餐列表，选套餐和支付方式后提交会员订单
public class MemberCardActivity extends BaseActivity {
	private AppContext appContext;
	private User.Data user;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_card);
		appContext = (AppContext) getApplication();
		// Login info is read once here; its guid and token are reused by both requests.
		user = appContext.getLoginInfo();
		listView = (ListView) findViewById(R.id.lv_member_card);
		findViewById(R.id.ll_top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		new Thread() {
			@Override
			public void run() {
				try {
					// A non-100 code shows the server message instead of filling the list.
					final VipRechargeRule entity = ApiUserCenter.GetVipRechargeData(appContext, user.getUserGuid(), user.getToken());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (entity.getCode() == 100) {
								listView.setAdapter(new MemberCardAdapter(MemberCardActivity.this, entity.data, listView));
							} else {
								ToastUtils.showToast(MemberCardActivity.this, entity.getMsg());
							}
						}
					});
				} catch (AppException e) {
					// This runs on the background thread; showMessage posts the toast to the UI
					// thread.
					showMessage(e.toString());
				}
			}
		}.start();
	}

	/**
	 * Choosing WeChat Pay when no WeChat client is installed only shows a toast. Otherwise the
	 * order is submitted with paytype "2" for WeChat and "1" for Alipay.
	 */
	public void DoAction(final String months, final String price, String guid) {
		DialogHelper.showActionList(this, "选择支付方式", new String[] { "支付宝支付", "微信支付" }, new PayChannelCallback() {
			@Override
			public void onTextSubmit(String text) {
				if (text.equals("微信支付") && !WXAPIFactory.createWXAPI(MemberCardActivity.this, "", true).isWXAppInstalled()) {
					ToastUtils.showToast(MemberCardActivity.this, "微信客户端未安装");
				} else {
					submitOrder(months, price, text.equals("微信支付") ? "2" : "1");
				}
			}
		});
	}

	private void submitOrder(final String months, final String price, final String paytype) {
		new Thread() {
			@Override
			public void run() {
				try {
					Base entity = ApiUserCenter.SubmitVipOrder(appContext, user.getUserGuid(), user.getToken(), price, months, paytype);
					// The server message is shown whatever the result code.
					showMessage(entity.getMsg());
				} catch (AppException e) {
					showMessage(e.toString());
				}
			}
		}.start();
	}

	private void showMessage(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showToast(MemberCardActivity.this, text);
			}
		});
	}
}
