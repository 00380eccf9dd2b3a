/*
 * Lists the user's orders for one order state in a pull-to-refresh list and routes row actions to
 * payment, review, web pages or confirmation dialogs. onCreate loads the user and runs initView,
 * which reads the orderstate extra and the city and wires the listeners; then loadOrders starts a
 * background thread. The row handlers store the tapped position in selectedIndex before acting.
 * The web pages are built from AppConfig.baseUrl plus the order number, city, user GUID and token.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.MyOrderAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.core.AppConfig;
import com.valsano.smartbus.entity.MyOrders$MyOrdersResult$OrderModel;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.RefreshListView;
import com.king.photo.activity.ShowOrderAddActivity;

import java.util.ArrayList;
import java.util.List;

// 我的订单
public class MyOrderActivity extends BaseActivity {

	RefreshListView orderList;
	LinearLayout footerLayout;
	User.Data userData;
	AppContext appContext;
	MyOrderAdapter orderAdapter;
	List<MyOrders$MyOrdersResult$OrderModel> orders = new ArrayList<MyOrders$MyOrdersResult$OrderModel>();
	/**
	 * Replaced in initView by the orderstate extra, so the default only stands until then.
	 */
	String orderState = "1";
	boolean firstLoad = true;
	private LinearLayout backLayout;
	private LinearLayout contentLayout;
	private TextView stateText;
	private TextView hintText;
	private String cityName;
	protected int selectedIndex;
	final Handler handler = new OrderHandler(this);

	private void initView() {

		// getExtras must not be null, so callers must pass an orderstate extra.
		orderState = this.getIntent().getExtras().getString("orderstate");
		cityName = CityStore.getCity(this.getApplicationContext(), "city");
		// If the stored city is blank, it falls back to the City value in the position
		// preferences, with the current value as the default.
		if (TextHelper.isBlank(cityName) || cityName.equals(""))
			cityName = (String) PrefsUtils.getPref(this.getApplication(),
					"position", "City", cityName);
		backLayout = (LinearLayout) findViewById(R.id.left_layout);
		contentLayout = (LinearLayout) findViewById(R.id.right_layout);
		stateText = (TextView) findViewById(R.id.txtShoppingCarTitle);
		hintText = (TextView) findViewById(R.id.txtShoppingCartText);
		hintText.setVisibility(View.GONE);
		// The codes 30, 90, 110, 105, 0 and 300 each set the title. Any other code leaves the
		// title as the layout has it.
		if (orderState.equals("30"))
			stateText.setText("");
		else if (orderState.equals("90"))
			stateText.setText("");
		else if (orderState.equals("110"))
			stateText.setText("");
		else if (orderState.equals("105"))
			stateText.setText("");
		else if (orderState.equals("0"))
			stateText.setText("");
		else if (orderState.equals("300"))
			stateText.setText("");

		footerLayout = (LinearLayout) findViewById(R.id.footerLayout);

		BackClickListener backClickListener = new BackClickListener(this);
		backLayout.setOnClickListener(backClickListener);

		this.initRefreshList();
	}

	/**
	 * Refresh is on but load-more and auto-load are off, so the list only reloads through
	 * pull-to-refresh.
	 */
	private void initRefreshList() {
		orderList = (RefreshListView) findViewById(R.id.orderList);

		RefreshListener refreshListener = new RefreshListener(this);
		orderList.setOnRefreshListener(refreshListener);

		LoadListener loadListener = new LoadListener(this);
		orderList.setOnLoadListener(loadListener);

		ItemClickListener itemClickListener = new ItemClickListener(this);
		orderList.setOnItemClickListener(itemClickListener);

		orderList.setCanLoadMore(false);

		orderList.setCanRefresh(true);

		orderList.setAutoLoadMore(false);

		orderList.setMoveToFirstItemAfterRefresh(false);

		orderList.setDoRefreshOnUIChanged(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);

		appContext = (AppContext) getApplication();
		userData = appContext.getUserData();

		this.initView();
		// Uses the orderState that initView just set, so initView must run first.
		this.loadOrders(orderState);
	}

	final void confirmReceipt(String orderId) {
		// Each call starts its own thread; nothing here stops several from running at once.
		new ReceiptThread(this, orderId).start();
	}

	final void cancelOrder(String orderId) {
		new CancelThread(this, orderId).start();
	}

	final void loadOrders(String orderState) {
		new LoadOrdersThread(this, orderState).start();
	}

	public void showReceiptDialog(String orderNo) {
		// ReceiptDialogCallback carries orderNo so that the confirmation can act on that order.
		DialogHelper.showDetailDialog(MyOrderActivity.this, "", "请收到货后再确认收货。确认收货？",
				"", "", new ReceiptDialogCallback(this, orderNo));
	}

	/**
	 * Opens the refund page only when orderState matches one of the checked values; otherwise it
	 * does nothing.
	 */
	public void openOrderWebPage(String orderNo, String orderState) {

		if (orderState.equals("") || orderState.equals("")
				|| orderState.equals("")) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// For order 123 in city X this gives baseUrl +
			// "/Wap/back_money.aspx?from=app&osn=123&cityname=X&memberguid=<guid>&token=<token>".
			String url = AppConfig.baseUrl + "/Wap/back_money.aspx?from=app&osn="
					+ orderNo + "&cityname=" + cityName + "&memberguid="
					+ userData.getUserGuid() + "&token="
					+ userData.getToken();
			intent.setClass(MyOrderActivity.this, WebActivity.class);
			bundle.putString("url", url);
			bundle.putString("name", "");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Picks the screen by exact button label. The branches are tested in order and only the first
	 * equal label runs; an unmatched label does nothing. The review branch passes status and type
	 * on as periods and shipconame.
	 */
	public void handleOrderClick(String orderNo, String status, String type,
			String buttonText, int position) {
		this.selectedIndex = position;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		if (buttonText.equals("")) {
			intent.setClass(MyOrderActivity.this, MyOrderPayActivity.class);
			bundle.putString("", orderNo);
			bundle.putString("type", "other");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (buttonText.equals("")) {
			intent.setClass(MyOrderActivity.this, ShowOrderAddActivity.class);
			bundle.putString("", orderNo);
			bundle.putString("periods", status);
			bundle.putString("shipconame", type);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (buttonText.equals("")) {

		} else if (buttonText.equals("")) {
			showReceiptDialog(orderNo);
		} else if (buttonText.equals("查看消费凭证")) {
			String url = AppConfig.baseUrl + "/Wap/pay_result.aspx?from=app&osn="
					+ orderNo + "&cityname=" + cityName + "&memberguid="
					+ userData.getUserGuid() + "&token="
					+ userData.getToken();
			intent.setClass(MyOrderActivity.this, WebActivity.class);
			bundle.putString("url", url);
			bundle.putString("name", "");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (buttonText.equals("查看返款详情")) {
			String url = AppConfig.baseUrl + "/Wap/back_money.aspx?from=app&osn="
					+ orderNo + "&cityname=" + cityName + "&memberguid="
					+ userData.getUserGuid() + "&token="
					+ userData.getToken();
			intent.setClass(MyOrderActivity.this, WebActivity.class);
			bundle.putString("url", url);
			bundle.putString("name", "");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Like handleOrderClick, but any label that matches no branch falls to the final else and
	 * opens the close dialog.
	 */
	public void handleOrderAction(String orderNo, String buttonText,
			int position) {
		this.selectedIndex = position;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		if (buttonText.equals("")) {
			String url = AppConfig.baseUrl + "/Wap/logistics.aspx?from=app&osn="
					+ orderNo + "&cityname=" + cityName + "&memberguid="
					+ userData.getUserGuid() + "&token="
					+ userData.getToken();
			intent.setClass(MyOrderActivity.this, WebActivity.class);
			bundle.putString("url", url);
			bundle.putString("name", "");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (buttonText.equals("查看消费凭证")) {
			String url = AppConfig.baseUrl + "/Wap/pay_result.aspx?from=app&osn="
					+ orderNo + "&cityname=" + cityName + "&memberguid="
					+ userData.getUserGuid() + "&token="
					+ userData.getToken();
			intent.setClass(MyOrderActivity.this, WebActivity.class);
			bundle.putString("url", url);
			bundle.putString("name", "");
			bundle.putString("isClose", "0");
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (buttonText.equals("")) {
			// The expired-order prompt uses CancelDialogCallback, while the final else uses
			// CloseDialogCallback.
			DialogHelper.showDetailDialog(MyOrderActivity.this, "",
					"订单已过期，确认关闭该交易？", "", "",
					new CancelDialogCallback(this, orderNo));
		} else {
			DialogHelper.showDetailDialog(MyOrderActivity.this, "",
					"", "", "",
					new CloseDialogCallback(this, orderNo));
		}
	}

	/**
	 * Passes orderId under the osn key and titleText under orderState, so the detail screen
	 * receives a title text, not a state code, under that key.
	 */
	public void openOrderInfo(String orderId, String titleText, int position) {
		this.selectedIndex = position;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(MyOrderActivity.this, MyOrderInfoActivity.class);
		bundle.putString("osn", orderId);
		bundle.putString("orderState", titleText);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
