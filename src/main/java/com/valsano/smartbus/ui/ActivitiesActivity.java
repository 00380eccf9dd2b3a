/*
 * Lists activities for the user's city in a pull-to-refresh list. onCreate binds the layout,
 * resolves the city and starts a background ActivitiesThread. initList is package-visible, like
 * the activities list and pageIndex. It builds the adapter and list behaviour from whatever the
 * activities list holds when it is called, so it must run after that list is filled and after
 * initViews has set emptyLayout.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.ActivityAdapter;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.entity.Activity.Activitys;
import com.valsano.smartbus.entity.User.Data;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/* 活动目录
 */
public class ActivitiesActivity extends BaseActivity {
	
	private AppContext appContext;
	private Data userData;
	
	/**
	 * Backing data for the adapter; if it is empty when initList runs, the no-activities
	 * placeholder is shown.
	 */
	List<Activitys> activities = new ArrayList<Activitys>();
	private List<Activitys> loadedActivities = new ArrayList<Activitys>();
	
	RefreshListView listView;
	private ActivityAdapter adapter;
	
	private LinearLayout emptyLayout;//没有活动图片布局
	
	/**
	 * Starts at 0; initList scrolls to pageIndex + 2, so with 0 the list first opens at position
	 * 2.
	 */
	int pageIndex = 0;
	
	final Handler uiHandler = new ActivitiesHandler(this);
	
	//地区
	String city = "";
	
	//头部定义
	private LinearLayout backLayout,titleRightLayout;
	private TextView titleView,rightText;
	private ImageView rightIcon;
	
	
	/**
	 * Each call starts a fresh ActivitiesThread bound to this screen.
	 */
	final void loadActivities () {
		new ActivitiesThread(this).start();
	}
	
	private void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.titleLeftLayout);
		titleRightLayout = (LinearLayout) findViewById(R.id.titleRightLayout);
		titleView = (TextView) findViewById(R.id.toptitletext);
		rightText = (TextView) findViewById(R.id.titleRightText);
		rightIcon = (ImageView) findViewById(R.id.titleRightIcon);
		
		titleView.setText("活动目录");
		rightText.setVisibility(TextView.GONE);
		emptyLayout =(LinearLayout) findViewById(R.id.symmeryLayout);
		ActivitiesClickListener clickListener = new ActivitiesClickListener(this);
		backLayout.setOnClickListener(clickListener);
	}
	
	final void initList() {
		adapter = new ActivityAdapter(getApplicationContext(), activities, listView);
		listView = (RefreshListView) findViewById(R.id.listView);
   		listView.setAdapter(adapter);
   		listView.setSelection(pageIndex + 2);
		//当没有活动可供选择的时候，显示无相关活动的提示图片
   		if(activities.size()==0){
   			emptyLayout.setVisibility(View.VISIBLE);
   		}
   		listView.setOnRefreshListener(new ActivitiesRefreshListener(this));
   		listView.setOnLoadListener(new ActivitiesLoadListener(this));
   		listView.setOnItemClickListener(new ActivityItemClickListener(this));
   		
   		// Refresh is enabled and load-more disabled, so the list offers pull-to-refresh but not
   		// load-more.
   		listView.setCanLoadMore(false);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setDoRefreshOnUIChanged(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities);
		appContext = (AppContext)getApplication();
		userData = appContext.getUserData();
		// The preference value is only logged: the CityStore value replaces it, and an empty
		// result falls back to the fixed default city.
		city = (String) PrefsUtils.getPref(getApplication(), "position", "City", city);
		Logger.error(city);
		city = CityStore.get(getApplicationContext(), "city");
		if(city.equals("")) city = "长沙市";
		initViews();
		loadActivities();
	}
	
}
