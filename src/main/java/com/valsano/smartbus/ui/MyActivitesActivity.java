/*
 * Lists the user's activities in a RefreshListView, loading pages on a background
 * MyActivitesLoadThread while a MyActivitesHandler is bound to this activity. onCreate reads the
 * logged-in user, binds the header and two layouts to one MyActivitesClickListener, and starts
 * loading page "1" at once. initListView binds an adapter over the shared activityList and
 * attaches the refresh, load-more and item-click listeners. It shows the empty view when the list
 * has no entries.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.MyActivityAdapter;
import com.valsano.smartbus.entity.MyActivityModel;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyActivitesActivity extends BaseActivity {
	private LinearLayout backLayout;
	private LinearLayout rightLayout;
	private TextView titleText;
	private TextView rightText;

	private MyActivityAdapter adapter;

	RefreshListView listView;

	private AppContext appContext;

	User.Data user;
	LinearLayout emptyLayout;
	LinearLayout loadingLayout;
	TextView countText;
	TextView statusText;

	LinearLayout emptyView;

	/**
	 * The adapter is given this same list object, so entries added here are what the list view
	 * shows.
	 */
	List<MyActivityModel.MyActivityModels> activityList = new ArrayList<MyActivityModel.MyActivityModels>();
	/**
	 * Page numbers are passed as strings; the first page is "1".
	 */
	String pageNumber = "1";

	final Handler handler = new MyActivitesHandler(this);

	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.header_layout_leftview_container);
		rightLayout = (LinearLayout) findViewById(R.id.header_layout_rightview_container);
		titleText = (TextView) findViewById(R.id.header_layout_titleview);
		rightText = (TextView) findViewById(R.id.header_layout_txt_view);
		titleText.setText("我的活动");
		rightText.setVisibility(View.GONE);
		emptyLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout_id);
		countText = (TextView) findViewById(R.id.couponCount);
		statusText = (TextView) findViewById(R.id.couponStatus);

		// The first of the two layouts starts with the selected background drawable.
		emptyLayout.setBackgroundResource(R.drawable.my_activity_tab_selected);
		emptyView = (LinearLayout)findViewById(R.id.activity_empty_layout);

		MyActivitesClickListener clickListener = new MyActivitesClickListener(
				this);
		backLayout.setOnClickListener(clickListener);

		emptyLayout.setOnClickListener(clickListener);
		loadingLayout.setOnClickListener(clickListener);
	}

	/**
	 * Starts a new thread on every call; it receives this activity and the page string.
	 */
	final void loadActivities(String page) {
		new MyActivitesLoadThread(this, page).start();
	}

	final void initListView() {

		adapter = new MyActivityAdapter(getApplicationContext(), activityList, listView);
		listView = (RefreshListView) findViewById(R.id.my_activity_listview);
		
		listView.setAdapter(adapter);
		// The empty view is only made visible here when the list is empty; this method never hides
		// it.
		if (activityList.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		}

		listView.setOnRefreshListener(new MyActivitesRefreshListener(this));

		listView.setOnLoadListener(new MyActivitesLoadMoreListener(this));

		// 点击事件
		listView.setOnItemClickListener(new MyActivitesItemClickListener(this));

		// Pull-to-refresh is enabled and manual load-more starts disabled; auto load-more, jumping
		// to the first item after a refresh, and refreshing on UI change are further
		// RefreshListView options set at the same time.
		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setMoveToFirstItemAfterRefresh(true);
		listView.setDoRefreshOnUIChanged(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activites);
		appContext = (AppContext) getApplication();
		user = appContext.getLoginUser();
		initViews();
		// Loading starts right after the views are bound, with user already read from appContext.
		loadActivities(pageNumber);
	}
}
