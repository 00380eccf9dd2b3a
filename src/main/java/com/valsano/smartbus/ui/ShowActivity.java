/*
 * Lists shows in a pull-to-refresh list. On creation it reads the logged-in user from the
 * application, sets up the header and empty-state views, and starts a background load thread that
 * reports back through the handler bound to this activity. The empty layout and its two buttons
 * share one click listener. initListView binds the adapter to the shared shows list with refresh,
 * load-more and item-click listeners. When the activity comes back after being stopped, it reads
 * the user again and reloads.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ShowAdapter;
import com.valsano.smartbus.entity.Show.Shows;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ShowActivity extends BaseActivity {
	RefreshListView listView;

	/**
	 * Backing list handed to the adapter, so changes to it show in the list after the adapter is
	 * notified.
	 */
	List<Shows> shows = new ArrayList<Shows>();
	private ShowAdapter showAdapter;
	/**
	 * Receives the load thread's results on the thread that created the activity.
	 */
	final Handler handler = new ShowHandler(this);
	private AppContext appContext;
	User.Data user;

	private Button firstButton;
	private Button secondButton;
	private TextView titleText;
	private TextView hintText;
	private ImageView backgroundImage;
	private LinearLayout hideLayout;
	private LinearLayout emptyLayout;

	final void loadData() {
		// A new thread starts on each call, so a create followed by a restart runs two loads.
		new ShowLoadThread(this).start();
	}

	/**
	 * 初始化视图的方法
	 */
	private void initViews() {
		// Header, hint and background image start hidden. The background resource is set even
		// while hidden so it is ready when shown.
		this.hideLayout = (LinearLayout) findViewById(R.id.ll_showing_header);
		this.emptyLayout = (LinearLayout) findViewById(R.id.ll_showing_empty);
		this.titleText = (TextView) findViewById(R.id.tv_showing_title);
		this.hintText = (TextView) findViewById(R.id.tv_showing_empty_hint);
		this.backgroundImage = (ImageView) findViewById(R.id.iv_showing_empty_bg);
		this.titleText.setText("我要上屏");
		this.hintText.setVisibility(View.GONE);
		this.hideLayout.setVisibility(View.GONE);
		this.backgroundImage.setVisibility(View.GONE);
		this.backgroundImage.setBackgroundResource(R.drawable.ban_top);
		this.firstButton = (Button) findViewById(R.id.bt_showing_empty_first);
		this.secondButton = (Button) findViewById(R.id.bt_showing_empty_second);
		ShowClickListener gotuClickListener = new ShowClickListener(this);
		this.emptyLayout.setOnClickListener(gotuClickListener);
		this.firstButton.setOnClickListener(gotuClickListener);
		this.secondButton.setOnClickListener(gotuClickListener);
	}

	/**
	 * 初始化ListView
	 */
	final void initListView() {
		showAdapter = new ShowAdapter(getApplicationContext(), shows, listView);
		listView = (RefreshListView) findViewById(R.id.lv_showing);
		listView.setAdapter(showAdapter);// 将shows填充到listView中
		listView.setOnRefreshListener(new ShowRefreshListener(this));// 下拉刷新监听器
		listView.setOnLoadListener(new ShowLoadMoreListener(this));
		listView.setOnItemClickListener(new ShowItemClickListener(this));
		// 选项点击时间监听器监听
		listView.setCanLoadMore(false);// 不允许加载更多
		listView.setCanRefresh(true);// 允许下拉刷新
		listView.setAutoLoadMore(true);// 启用自动加载更多
		listView.setMoveToFirstItemAfterRefresh(true);// 刷新完成后，跳到第一条
		listView.setDoRefreshOnUIChanged(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showing);
		appContext = (AppContext) getApplication();
		// The user is read before loadData so the load can use it.
		user = appContext.getLoginInfo();
		initViews();
		loadData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.error("start onDestroy~~~");
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.error("start onNewIntent~~~");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.error("start onPause~~~");
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The user is read again before reloading, since the login state may have changed while
		// the screen was stopped.
		user = appContext.getLoginInfo();
		loadData();
		Logger.error("start onRestart~~~");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Needs user to be non-null, because getUserGuid is called on it.
		Logger.error("start onResume~~~" + user.getUserGuid());
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.error("start onStart~~~");
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.error("start onStop~~~");
	}
}
