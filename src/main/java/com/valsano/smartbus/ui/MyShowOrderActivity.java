// My 晒单 list: the member's posts with their pictures; a row's delete icon removes a post after a confirm.
package com.valsano.smartbus.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ListViewAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.core.ApiUserCenter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.ShowOrder;
import com.valsano.smartbus.entity.ShowOrder$Results$ShowOrderList;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogCallback;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the logged-in member's posts on a worker thread and shows them through ListViewAdapter.
 * The list load and a delete both report back to the handler field below, which first dismisses
 * whichever loading dialog is current and then acts on msg.what.
 */
public class MyShowOrderActivity extends BaseActivity {
	private AppContext appContext;
	private User.Data user;
	private String cityName;
	private ListView listView;
	private TextView emptyText;
	/**
	 * The adapter built in onCreate shares this list by reference. The handler therefore refills
	 * it in place with clear then addAll and only calls notifyDataSetChanged; assigning a new list
	 * object here would leave the adapter showing the old one.
	 */
	private List<ShowOrder$Results$ShowOrderList> orders = new ArrayList<ShowOrder$Results$ShowOrderList>();
	private ListViewAdapter adapter;
	private LoadingDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_show_order);
		appContext = (AppContext) getApplication();
		// Read once and dereferenced later on the worker threads of loadOrders and deleteOrder, so
		// a logged-in member is a precondition for opening this screen.
		user = appContext.getLoginInfo();
		// Passed as the last argument of the list request.
		cityName = CityStore.getString(getApplicationContext(), "city");
		listView = (ListView) findViewById(R.id.lv_my_show_order);
		emptyText = (TextView) findViewById(R.id.tv_my_show_order_empty);
		findViewById(R.id.ll_my_show_order_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Created before loadOrders runs, so the handler always finds adapter non-null when the
		// first result arrives.
		adapter = new ListViewAdapter(appContext, orders, this);
		listView.setAdapter(adapter);
		loadOrders();
	}

	/**
	 * 加载我的晒单
	 */
	private void loadOrders() {
		// Each call creates a new LoadingDialog and overwrites the field. The handler dismisses
		// only the one held at that moment.
		loading = new LoadingDialog(this);
		loading.setMessage("加载中...");
		loading.show();
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// The arguments "20" and "1" are fixed, so every refresh sends the same
					// request.
					msg.obj = ApiUserCenter.GetMemberSuggestProductsData(appContext, user.getUserGuid(), user.getToken(), "20", "1", cityName);
					// what 1 marks a list result, 2 a delete result and -1 a thrown AppException;
					// handleMessage branches on exactly these values.
					msg.what = 1;
				} catch (AppException e) {
					msg.obj = e;
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 确认后删除一条晒单
	 */
	public void confirmDelete(final String mspguid) {
		// Deletion starts only from onConfirm; dismissing or cancelling the dialog does nothing.
		DialogHelper.showDetailDialog(this, "提示", "确定删除这条晒单吗？", "删除", "取消", new DialogCallback() {
			@Override
			public void onDismiss() {
			}

			@Override
			public void onConfirm(String text, Dialog dialog) {
				deleteOrder(mspguid);
			}

			@Override
			public void onCancel() {
			}
		});
	}

	private void deleteOrder(final String mspguid) {
		loading = new LoadingDialog(this);
		loading.setMessage("删除中...");
		loading.show();
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					// Passes the post guid ahead of the member guid and token.
					msg.obj = ApiUserCenter.DelMemberSuggestProductsData(appContext, mspguid, user.getUserGuid(), user.getToken());
					msg.what = 2;
				} catch (AppException e) {
					msg.obj = e;
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Created with the activity, so handleMessage runs on the main thread and may touch views. The
	 * worker threads only send messages to it.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (loading != null) {
				loading.dismiss();
			}
			if (msg.what == 1) {
				ShowOrder showOrder = (ShowOrder) msg.obj;
				// Only code 100 replaces the list. Codes of 101 and above toast the server message
				// and leave the list as it was, and any other code changes nothing.
				if (showOrder.getCode() == 100) {
					orders.clear();
					// A null data or modellist counts as an empty result: the list is cleared and
					// the empty text shown.
					if (showOrder.data != null && showOrder.data.modellist != null) {
						orders.addAll(showOrder.data.modellist);
					}
					adapter.notifyDataSetChanged();
					emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
				} else if (showOrder.getCode() >= 101) {
					ToastUtils.showToast(MyShowOrderActivity.this, showOrder.getMsg());
				}
			} else if (msg.what == 2) {
				Base base = (Base) msg.obj;
				if (base.getCode() == 100) {
					ToastUtils.showToast(MyShowOrderActivity.this, "删除成功");
					// After a successful delete the whole list is fetched again rather than the
					// row removed locally, which also opens a new loading dialog.
					loadOrders();
				} else if (base.getCode() >= 101) {
					ToastUtils.showToast(MyShowOrderActivity.this, base.getMsg());
				}
			} else if (msg.what == -1) {
				((AppException) msg.obj).makeToast(MyShowOrderActivity.this);
			}
		}
	};
}
