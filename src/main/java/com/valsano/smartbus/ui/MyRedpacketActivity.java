/*
 * Shows red packets received or given, with the user's nickname and a header photo. Both tabs
 * share one list view and one adapter field. Each load shows a new progress dialog and starts a
 * thread. The update methods either refresh the current adapter or, after a tab switch, install
 * the other adapter with its item, load-more and refresh listeners.
 */
package com.valsano.smartbus.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.adapter.MyReceiveRedpacketAdapter;
import com.valsano.smartbus.adapter.MySendRedpacketAdapter;
import com.valsano.smartbus.entity.GiveRedPacktet;
import com.valsano.smartbus.entity.ReceivedRedPacktet;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;
import com.valsano.smartbus.widget.RefreshListViewNoScroll;

import java.util.ArrayList;
import java.util.List;

// 我的红包：收到的 / 发出的，每页 20 条，点一条看红包详情
public class MyRedpacketActivity extends BaseActivity {
	User.Data user;
	final Handler handler = new MyRedpacketHandler(this);
	LoadingDialog progressDialog;
	LinearLayout receivedTab, givenTab;
	TextView receivedTabText, givenTabText;
	/**
	 * Page counter, starting at 1, requested pageSize items at a time.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	/**
	 * The total is kept as text and is "0" until loaded.
	 */
	String redPacketTotal = "0";
	ReceivedRedPacktet.ReceivedRedPacktetModel receivedData;
	GiveRedPacktet.GiveRedPacktetModel givenData;
	List<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived> receivedItems;
	/**
	 * Received items handed to the received adapter; updateReceivedView refreshes that adapter
	 * with notifyDataSetChanged.
	 */
	List<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived> receivedList = new ArrayList<ReceivedRedPacktet.ReceivedRedPacktetModel.MyReceived>();
	List<GiveRedPacktet.GiveRedPacktetModel.MyGive> givenList = new ArrayList<GiveRedPacktet.GiveRedPacktetModel.MyGive>();
	ImageView photoView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	TextView redPacketTotalText, sumMoneyText;
	RefreshListViewNoScroll listView;
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_redpacket);
		user = ((AppContext) getApplication()).getLoginInfo();
		// The male drawable is the placeholder for loading and for failure. Images cache in memory
		// and on disk, and RGB_565 stores 2 bytes per pixel instead of 4.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.male).showImageOnFail(R.drawable.male)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		receivedTab = (LinearLayout) findViewById(R.id.mysend_layout);
		givenTab = (LinearLayout) findViewById(R.id.mygive_layout);
		receivedTabText = (TextView) findViewById(R.id.tv_my_redpacket_received);
		givenTabText = (TextView) findViewById(R.id.tv_my_redpacket_given);
		photoView = (ImageView) findViewById(R.id.iv_my_redpacket_headportrait);
		redPacketTotalText = (TextView) findViewById(R.id.tv_my_redpacket_total);
		sumMoneyText = (TextView) findViewById(R.id.tv_my_redpacket_sum);
		((TextView) findViewById(R.id.tv_my_redpacket_nickname)).setText(user.getNickname());
		listView = (RefreshListViewNoScroll) findViewById(R.id.lv_my_redpacket);
		listView.setCanLoadMore(true);
		listView.setAutoLoadMore(false);
		MyRedpacketClickListener listener = new MyRedpacketClickListener(this);
		findViewById(R.id.btn_back).setOnClickListener(listener);
		receivedTab.setOnClickListener(listener);
		givenTab.setOnClickListener(listener);
		// The received tab starts selected and loads page 1 with an empty time.
		receivedTab.setSelected(true);
		loadReceived(pageSize, pageIndex, "");
	}

	/**
	 * loadReceived takes size then index, but the thread takes index then size; loadGiven follows
	 * the same order.
	 */
	final void loadReceived(int pageSize, int pageIndex, String time) {
		showProgress();
		new ReceivedRedpacketThread(this, pageIndex, pageSize, time).start();
	}

	final void loadGiven(int pageSize, int pageIndex, String time) {
		showProgress();
		new GivenRedpacketThread(this, pageIndex, pageSize, time).start();
	}

	final void openRedpacket(String rguid, String time) {
		// Opening a packet uses the same progress dialog field as list loads.
		showProgress();
		new OpenRedpacketThread(this, rguid, time).start();
	}

	private void showProgress() {
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("加载中");
		progressDialog.show();
	}

	/**
	 * The instanceof test tells whether the list already shows the received tab. If so, it only
	 * refreshes. Otherwise it creates the adapter and replaces all three listeners, so clicks and
	 * paging reach the received handlers.
	 */
	final void updateReceivedView() {
		if (adapter instanceof MyReceiveRedpacketAdapter) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new MyReceiveRedpacketAdapter(this, receivedList, listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ReceivedItemClickListener(this));
			listView.setOnLoadListener(new ReceivedLoadListener(this));
			listView.setOnRefreshListener(new ReceivedRefreshListener(this));
		}
		// Only the received path resets the footer.
		listView.resetFooter();
	}

	final void updateGivenView() {
		if (adapter instanceof MySendRedpacketAdapter) {
			adapter.notifyDataSetChanged();
		} else {
			adapter = new MySendRedpacketAdapter(this, givenList, listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new GivenItemClickListener(this));
			listView.setOnLoadListener(new GivenLoadListener(this));
			listView.setOnRefreshListener(new GivenRefreshListener(this));
		}
	}
}
