/*
 * Runs a full-screen overlay that turns Wi-Fi on and tries to get the device onto one of three
 * listed bus Wi-Fi networks, showing status text and animated icons meanwhile. onCreate chooses a
 * path from the Intent extras: either WifiVerifyThread starts after 3 s, or after 8 s
 * checkWifiState leads to autoConnect. autoConnect starts WifiConnectThread on the first matching
 * network. mainHandler receives the broadcast messages from WifiFloatActivity$WifiStateReceiver,
 * and checkCurrentWifi closes the overlay with result 3 when a network not on the list is
 * connected.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.WifiScanner;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * wifi页面浮窗
 * 
 */
public class WifiFloatActivity extends BaseActivity {

	// wifi
	WifiManager wifiManager;
	private ImageView wifiIconOne;
	private ImageView wifiIconTwo;
	private ImageView wifiIconThree;
	private ImageView cancelButton;
	TextView statusText;
	private boolean autoConnect;
	private String curWifiName;
	private WifiScanner wifiScanner;
	private WifiFloatActivity$WifiStateReceiver mReceiver;
	private boolean receiverRegistered;
	private List<ScanResult> scanResults = new ArrayList<ScanResult>();
	private Animation rotateAnimation;
	private WindowManager windowManager;
	private AnimationDrawable animationDrawable;
	String lastSsid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_float);
		// Stretches the window to fill the screen, overriding the size the layout would give it.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// windowManager must be set before initViews, which reads the display size from it.
		windowManager = this.getWindowManager();
		wifiScanner = new WifiScanner(this);
		// Created now but registered only after 3 s, only when not auto-connecting and only if
		// the screen is still open; onDestroy unregisters it.
		mReceiver = new WifiFloatActivity$WifiStateReceiver(this);
		// initViews reads the ifT and curWifiName extras that the branches below depend on.
		initViews();
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// Enabling is asynchronous, which is why checkWifiState later accepts both the ENABLED and
		// the ENABLING states.
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
			statusText.setText("正在打开WLAN");
		}
		// The verification path is taken only when ifT is false and curWifiName is exactly
		// "zhgjWifi".
		if (!autoConnect && curWifiName.equals("zhgjWifi")) {
			// 验证智慧公交
			statusText.setText("正在验证智慧公交WiFi");
			new Handler().postDelayed(new Runnable() {
				public void run() {
					startConnectThread();
				}
			}, 3000);
		} else {
			// Every other case, including ifT true, lands here. For "otherWifi" the current
			// connection is dropped first; in all cases the scan check runs after 8 s.
			if (curWifiName.equals("otherWifi")) {
				wifiManager.disconnect();
			}
			new Handler().postDelayed(new Runnable() {
				public void run() {
					checkWifiState();
				}
			}, 8000);
		}
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (!autoConnect && !isFinishing()) {
					IntentFilter mFilter = new IntentFilter();
					mFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
					mFilter.addAction("android.net.wifi.STATE_CHANGE");
					registerReceiver(mReceiver, mFilter);
					// The flag guards onDestroy, since unregistering a receiver that was never
					// registered throws IllegalArgumentException.
					receiverRegistered = true;
				}
			}
		}, 3000);
	}

	/**
	 * 去掉重复的wifi热点
	 */
	public static List<ScanResult> removeDuplicates(List<ScanResult> oldList) {
		// Works in place: the list passed in is itself changed and returned, not a copy.
		List<ScanResult> newCandidateProfiles = oldList;
		for (int i = 0; i < newCandidateProfiles.size() - 1; i++) {
			// Walking j backwards keeps removals from shifting the entries still to be checked.
			// Example: [A, B, A, ""] with i = 0 drops index 3 (empty), then index 2 (same as A),
			// leaving [A, B]. The first occurrence in list order is kept, and an empty SSID at
			// index 0 is never removed.
			for (int j = newCandidateProfiles.size() - 1; j > i; j--) {
				if (newCandidateProfiles.get(j).SSID
						.equals(newCandidateProfiles.get(i).SSID)
						|| "".equals(newCandidateProfiles.get(j).SSID)) {
					newCandidateProfiles.remove(j);
				}
			}
		}
		return newCandidateProfiles;
	}

	// 连接指定的wifi
	private void connectWifi(String wifiName, String wifiPwd, String cipherType) {
		new WifiConnectThread(this, cipherType, wifiName, wifiPwd).start();
	}

	private void initViews() {
		wifiIconOne = (ImageView) findViewById(R.id.wifi_float_icon); // 一个wifi
		wifiIconTwo = (ImageView) findViewById(R.id.wifi_float_icon2); // 两个wifi
		wifiIconThree = (ImageView) findViewById(R.id.wifi_float_icon3); // 三个wifi
		statusText = (TextView) findViewById(R.id.wifi_select_text);
		cancelButton = (ImageView) findViewById(R.id.cancel_btn);
		// The third icon's drawable must be an AnimationDrawable for this cast. It is started here
		// and stopped in autoConnect when no listed network is found.
		animationDrawable = (AnimationDrawable) wifiIconThree.getDrawable();
		if (animationDrawable != null)
			animationDrawable.start();
		Bundle data = this.getIntent().getExtras();
		// ifT defaults to false when absent; curWifiName has no default and is compared in
		// onCreate.
		autoConnect = data.getBoolean("ifT", false);
		curWifiName = data.getString("curWifiName");
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		Logger.error(width + "||" + height);
		OnClickListener clickListener = new WifiFloatClickListener(this);
		cancelButton.setOnClickListener(clickListener);
		// 初始化动画
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_wifi);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		if (rotateAnimation != null) {
			wifiIconOne.startAnimation(rotateAnimation);
		}
	}

	final Handler verifyHandler = new WifiResultHandler(this);

	final void startConnectThread() {
		new WifiVerifyThread(this).start();
	}

	/**
	 * 检查wifi热点
	 */
	public void checkWifiState() {
		int wifiState = wifiManager.getWifiState();
		if (wifiState == WifiManager.WIFI_STATE_ENABLED
				|| wifiState == WifiManager.WIFI_STATE_ENABLING) {
			// type stays 0 if getNetworkType throws, so a failure is treated like type 0.
			int type = 0;
			try {
				type = NetworkUtils.getNetworkType(this);
			} catch (Exception e) {
			}
			// Types 0, 1 and 2 all call autoConnect with that type; any other type does nothing. A
			// disabled or disabling radio skips the scan entirely.
			if (type == 1) {
				autoConnect(type);
			} else if (type == 2) {
				autoConnect(type);
			} else if (type == 0) {
				autoConnect(type);
			}
		}
	}

	public void checkCurrentWifi() {
		WifiInfo info = wifiManager.getConnectionInfo();
		// getSSID wraps the name in double quotes when it is valid UTF-8, so the quotes are
		// stripped before comparing.
		String currentSSID = info.getSSID().replaceAll("\"", "");
		if (currentSSID.equals("EZAGOO_ZHGJ")
				|| currentSSID.equals("伊宅购智慧公交")
				|| currentSSID.equals("e宅购智慧公交")) {
			// 是智慧公交wifi
			startConnectThread();
			statusText.setText("你已连接上智慧公交WiFi");
		} else {
			// 是其他的wifi
			statusText.setVisibility(View.VISIBLE);
			statusText.setText("你已连接上其他WiFi");
			ToastUtils.showToast(this.getApplicationContext(), "你已连接上WiFi-"
					+ currentSSID);
			// Result code 3 is set before finishing so that the caller receives it.
			setResult(3, new Intent());
			WifiFloatActivity.this.finish();
		}

	}

	public void autoConnect(int type) {
		statusText.setVisibility(View.VISIBLE);
		Logger.error("自动连接wifi" + type);
		wifiScanner.scan();
		scanResults = wifiScanner.getScanResults();
		// Sorting first decides which duplicate removeDuplicates keeps, and which listed network
		// the loop below meets first.
		Collections.sort(scanResults, new WifiLevelComparator(this));
		scanResults = removeDuplicates(scanResults);
		// 检查当前wifi
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info.getSSID() != null) {
			String currentSSID = info.getSSID().replaceAll("\"", "");
		}
		if (scanResults != null) {
			for (int i = 0; i < scanResults.size(); i++) {
				ScanResult result = scanResults.get(i);
				// The first listed SSID in sorted order wins. The return stops the search after
				// one connection attempt starts, with an empty password and cipher type "0".
				if (result.SSID.equals("EZAGOO_ZHGJ")
						|| result.SSID.equals("伊宅购智慧公交")
						|| result.SSID.equals("e宅购智慧公交")) {
					// 是智慧公交wifi
					statusText.setText("正在连接智慧公交WiFi");
					connectWifi(result.SSID, "", "0");
					return;
				}
			}
			// Reached only when no scan result matches: the animations stop and the overlay closes
			// after 2 s. A null scan list skips both the search and the close.
			statusText.setVisibility(View.VISIBLE);
			statusText.setText("附近没有智慧公交WiFi");
			if (rotateAnimation != null)
				wifiIconOne.clearAnimation();
			if (animationDrawable != null)
				animationDrawable.stop();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					finish();
				}
			}, 2 * 1000);// 2秒跳转
		}
	}

	/**
	 * Receives the what 10 to 16 messages that WifiFloatActivity$WifiStateReceiver posts.
	 */
	public Handler mainHandler = new WifiConnectHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.error("start onDestroy~~~");
		if (receiverRegistered)
			unregisterReceiver(mReceiver);
	}

}
