/*
 * Home screen that builds a Wi-Fi status panel, an ad gallery and a six-entry grid menu, and hands
 * clicks to separate listener classes. Wi-Fi state is shown once at creation by refreshWifiStatus.
 * After that it is updated through wifiHandler, which receives codes from
 * IndexActivity$WifiStateReceiver once that receiver is registered after a delay. Ads are fetched
 * by IndexAdThread on each create and resume, and showAds then feeds adImages into the gallery.
 * The order of steps in onCreate matters because the status and menu methods write to views that
 * must already be looked up.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.widget.LineGridView;
import com.valsano.smartbus.widget.MyPagerGalleryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexActivity extends BaseActivity
{
	private LinearLayout wifiLayout;
	String[] itemNames;
	ImageView wifiIcon;
	TextView wifiTitleText;
	TextView wifiStatusText;
	private MyPagerGalleryView galleryView;
	private LinearLayout galleryLayout;
	private int[] galleryImageIds;
	String[] galleryTitles;
	String[] adImages, adLinkUrls, adNames;
	private LineGridView gridView;
	String[] labels;
	AppContext appContext;
	private Boolean isGuide = false;
	private WifiManager wifiManager;
	final Handler updateHandler = new IndexAdHandler(this);
	/**
	 * Public so IndexActivity$WifiStateReceiver can post its state codes here.
	 */
	public Handler wifiHandler = new IndexWifiStateHandler(this);

	private void initViews()
	{
		wifiLayout = (LinearLayout) findViewById(R.id.index_wifi_layout);
		wifiIcon = (ImageView) findViewById(R.id.index_btn_wifi);
		wifiTitleText = (TextView) findViewById(R.id.index_wifi_title_text);
		wifiStatusText = (TextView) findViewById(R.id.index_wifi_status_text);
		IndexWifiClickListener wifiListener = new IndexWifiClickListener(this);
		wifiLayout.setOnClickListener(wifiListener);
	}

	private void initGridMenu()
	{
		String[] names =
				{ "实时公交", "看屏摇", "签到金币", "影音视频", "即时新闻", "更多好玩" };
		// names and imageIds are paired by index: the loop reads imageIds[i] for each name, so
		// both arrays must keep the same length and order.
		int[] imageIds =
				{ R.drawable.grid_icon_bus, R.drawable.grid_icon_shake, R.drawable.grid_icon_coin
						, R.drawable.grid_icon_video, R.drawable.grid_icon_news, R.drawable.grid_icon_game };
		List<Map<String, Object>> data_list = null;
		data_list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < names.length; i++)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", imageIds[i]);
			map.put("name", names[i]);
			data_list.add(map);
		}
		// SimpleAdapter binds each map's "image" value to griditem_icon and its "name" value to
		// griditem_text, matched by position in the two arrays.
		SimpleAdapter sim_adapter = new SimpleAdapter(this, data_list, R.layout.view_griditem_icontext, new String[]
		{ "image", "name" }, new int[]
		{ R.id.griditem_icon, R.id.griditem_text });
		gridView.setAdapter(sim_adapter);
		gridView.setOnItemClickListener(new IndexItemClickListener(this));
	}

	private void loadData()
	{
		// Each call starts a new thread, and onResume follows onCreate, so a first launch starts
		// two.
		IndexAdThread adThread = new IndexAdThread(this);
		adThread.start();
	}

	public void initGallery()
	{
		// Reset to an empty array on each call. galleryTitles must be set beforehand, as showAds
		// does.
		galleryImageIds = new int[]{};
		galleryView = (MyPagerGalleryView) findViewById(R.id.index_ad_gallery);
		galleryLayout = (LinearLayout) findViewById(R.id.index_ad_gallery_pos);
		galleryView.start(this, galleryTitles, galleryImageIds, 4 * 1000,
				galleryLayout, R.drawable.dot_focuesed, R.drawable.dot_normal,
				null, null);
		galleryView.setMyOnItemClickListener(new IndexAdItemClickListener(this));
	}

	final void showAds()
	{
		// Assigned before initGallery because initGallery passes galleryTitles straight to the
		// gallery.
		galleryTitles = adImages;
		initGallery();
	}

	public void refreshWifiStatus()
	{
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		int wifiState = wifiManager.getWifiState();
		// 3 and 2 are WifiManager.WIFI_STATE_ENABLED and WIFI_STATE_ENABLING. Every other state,
		// including disabling and unknown, shows the Wi-Fi-off icon and text.
		if(wifiState == 3 || wifiState == 2)
		{
			int networkType = 0;
			try
			{
				// If getNetworkType throws, networkType stays 0 and neither branch matches, so the
				// icon and texts keep whatever they showed before. The same holds for any type
				// other than 1 or 2.
				networkType = NetworkUtils.getNetworkType(this);
			} catch (Exception e)
			{
			}
			if (networkType == 1)
			{
				showConnectedWifi();
			}
			else if (networkType == 2)
			{
				wifiIcon.setBackgroundResource(R.drawable.btn_index_nowifi);
				wifiTitleText.setText("免费WiFi");
				wifiStatusText.setText("WiFi未连接,点击连接");
			}
		}
		else
		{
			wifiIcon.setBackgroundResource(R.drawable.btn_index_wifioff);
			wifiTitleText.setText("免费WiFi");
			wifiStatusText.setText("WiFi已关闭,点击开启");
		}
	}

	public void showConnectedWifi()
	{
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		String currWifiName = "";
		// getSSID reports the name in double quotes, so a value of "\"Home\"" becomes Home once
		// the quotes are stripped. The placeholders "<unknown ssid>" and "0x" count as no
		// connection and leave the name empty.
		if (wifiinfo.getSSID() != null && !wifiinfo.getSSID().equals("<unknown ssid>") && !wifiinfo.getSSID().equals("0x") )
		{
			currWifiName = wifiinfo.getSSID().replaceAll("\"", "");
		}
		Logger.info(currWifiName);
		if (!currWifiName.equals(""))
		{
			// Only an exact SSID match gets the verification title; any other non-empty name is
			// shown after the other-WiFi text.
			if (currWifiName.equals("EZAGOO_ZHGJ"))
			{
				wifiIcon.setBackgroundResource(R.drawable.btn_index_wifi);
				wifiTitleText.setText("免费WiFi(请验证)");
				wifiStatusText.setText("已连接上e宅购智慧公交WiFi");
			}
			else
			{
				wifiIcon.setBackgroundResource(R.drawable.btn_index_wifi_o);
				wifiTitleText.setText("免费WiFi");
				wifiStatusText.setText("已连接上其他WiFi:" + currWifiName);
			}
		}
		else
		{
			wifiIcon.setBackgroundResource(R.drawable.btn_index_nowifi);
			wifiTitleText.setText("免费WiFi");
			wifiStatusText.setText("WiFi未连接,点击连接");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		appContext = (AppContext) getApplication();
		appContext.init();
		// Read from the "position" preferences, with false as the default.
		isGuide = (Boolean)PrefsUtils.getPref(getApplication(), "position", "isGuide", false);
		// initViews runs before refreshWifiStatus because refreshWifiStatus writes to the views
		// initViews looks up.
		initViews();
		refreshWifiStatus();
		loadData();
		// gridView must be found before initGridMenu calls setAdapter on it.
		gridView = (LineGridView) findViewById(R.id.index_grid);
		initGridMenu();
		// IndexAppInitRunnable runs on its own thread, off the UI thread.
		new Thread(new IndexAppInitRunnable(this)).start();
		IndexActivity$WifiStateReceiver myWifiReceiver = new IndexActivity$WifiStateReceiver(this);
		// the receiver is handed over for registration after a delay
		new Handler().postDelayed(new ReceiverRegisterTask(this, myWifiReceiver), 3000);
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads ads each time the activity returns to the foreground.
		loadData();
		Logger.info("start onResume~~~");
	}
}
