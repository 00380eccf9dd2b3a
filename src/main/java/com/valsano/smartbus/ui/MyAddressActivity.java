/*
 * Shows the user's delivery addresses in a list and lets them add, delete, set a default or pick
 * one. onCreate inflates the layout, wires the title bar and list in initViews, then starts the
 * first load. Each network action pairs a new worker thread with a handler built for this
 * activity. Picking a row returns the name, phone and address to ActivitiesShakeActivity with
 * result code 2. The back button and back key also return code 2, with empty values, when the
 * screen was opened with the "shake" source.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.AddressAdapter;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText, rightText;
	private LinearLayout backLayout;
	private LinearLayout titleBar;
	private RelativeLayout addLayout;
	User.Data userData;
	private AppContext appContext;
	ListView addressList;
	LoadingDialog loadingDialog;
	protected AddressAdapter addressAdapter;
	protected Base baseEntity;
	protected String cName = "";
	protected String cTel = "";
	/**
	 * Request code used when opening MyAddressAddActivity; onActivityResult reloads only when it
	 * gets this value 1 back together with result code 2.
	 */
	public int requestCode = 1;
	String sourceFlag = "";

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		// Opening the screen from another page can leave this null, so the back paths compare it
		// null-safely.
		this.sourceFlag = this.getIntent().getStringExtra("shake");
		backLayout = (LinearLayout) findViewById(R.id.btn_title_go_before);
		titleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
		titleText = (TextView) findViewById(R.id.tv_f_title);
		rightText = (TextView) findViewById(R.id.btn_title_operate);

		// 标题
		titleText.setText("收货地址管理");

		// 右边按钮
		rightText.setText("");
		
		// 添加
		addLayout = (RelativeLayout) findViewById(R.id.btn_add_address);
		backLayout.setOnClickListener(this);
		addLayout.setOnClickListener(this);

		addressList = (ListView) this.findViewById(R.id.myaddress_list);

		// 监听列表项点击事件
		addressList.setOnItemClickListener(new AddressItemClickListener(this));
	}

	/**
	 * 选择一个地址
	 */
	void returnSelectedAddress(View v) {
		Intent intent = new Intent();

		// Any failure while reading the row, such as a row view lacking one of the three text
		// views, is caught and printed, so no result is set and the activity stays open.
		try {		
			// 返回到摇一摇的页面
			intent.setClass(MyAddressActivity.this, ActivitiesShakeActivity.class);
			Bundle bd = new Bundle();

			// 地址
			TextView addressText = (TextView) v.findViewById(R.id.Tv_Direc);

			// 手机
			TextView telText = (TextView) v.findViewById(R.id.Tv_Phone);

			// 收货人
			TextView nameText = (TextView) v.findViewById(R.id.Tv_Name);

			// 将选中的地址返回到摇一摇
			String sAddress = addressText.getText().toString();
			String sTel = telText.getText().toString();
			String sName = nameText.getText().toString();

			// These are the same three keys the back paths fill with empty strings, so the shake
			// page always finds strCName, strCTel and strAddress with result code 2.
			bd.putString("strCName", sName);
			bd.putString("strCTel", sTel);
			bd.putString("strAddress", sAddress);

			intent.putExtras(bd);

			setResult(2, intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载地址列表
	 */
	final void loadAddresses() {
		// A new handler and thread are made on every call, so a reload after adding an address
		// runs the same path as the first load from onCreate.
		MyAddressListHandler handler = new MyAddressListHandler(MyAddressActivity.this);
		MyAddressListThread thread = new MyAddressListThread(this, handler);
		thread.start();
	}

	/**
	 * 删除收货地址
	 */
	public void deleteAddress(String id) {
		// Unlike loading and setting the default, deletion shows a progress dialog before its
		// thread starts.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在删除");
		loadingDialog.show();

		MyAddressProgressHandler handler = new MyAddressProgressHandler(MyAddressActivity.this);
		MyAddressCommandThread thread = new MyAddressCommandThread(this, id, handler);
		thread.start();
	}

	/**
	 * 设置默认地址
	 */
	public void setDefaultAddress(String id) {
		MyAddressResultHandler handler = new MyAddressResultHandler(this);
		MyAddressSecondCommandThread thread = new MyAddressSecondCommandThread(this, id, handler);
		thread.start();
	}

	/**
	 * 处理前一个页面传递过来的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 判断来源页面，和返回的数据代码
		if (requestCode == 1 && resultCode == 2) {
			// The add screen must reply with extras holding "addAddress"; only the value "1"
			// triggers a reload, and any other value leaves the list as it is.
			String value = data.getExtras().getString("addAddress");
			if (value.equals("1")) {
				loadAddresses();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_title_go_before:
			// 返回到摇一摇的页面
			if ("shake".equals(this.sourceFlag)) {
				intent.setClass(MyAddressActivity.this, ActivitiesShakeActivity.class);
				Bundle bd = new Bundle();
				bd.putString("strCName", "");
				bd.putString("strCTel", "");
				bd.putString("strAddress", "");
				intent.putExtras(bd);

				// Without the "shake" source no result is set, so the caller receives the default
				// cancelled result.
				MyAddressActivity.this.setResult(2, intent);
			}

			MyAddressActivity.this.finish();
			break;

		case R.id.btn_add_address:
			intent.setClass(MyAddressActivity.this, MyAddressAddActivity.class);
			MyAddressActivity.this.startActivityForResult(intent, this.requestCode);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaddress);
		appContext = (AppContext) getApplication();
		userData = appContext.getUserData();
		initViews();

		// initViews runs first so the list view and its listeners exist before the background load
		// starts.
		loadAddresses();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();

			// 返回到摇一摇的页面
			if ("shake".equals(this.sourceFlag)) {
				Bundle bd = new Bundle();
				bd.putString("strCName", "");
				bd.putString("strCTel", "");
				bd.putString("strAddress", "");
				intent.putExtras(bd);

				MyAddressActivity.this.setResult(2, intent);
			}

			MyAddressActivity.this.finish();

			// Returning true consumes the back key, so the framework's default back handling does
			// not also run after finish().
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
