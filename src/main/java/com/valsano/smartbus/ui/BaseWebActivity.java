/*
 * Verifies the bus Wi-Fi. A progress web view shows the URL from the launching intent, while
 * networkInit steers the device toward one of three fixed SSIDs. With the radio off only the list
 * area is shown. On network type 1, initWifiState checks the current SSID and starts a
 * ResultFetchThread. Types 2 and 0 go to listInit, which scans, sorts, de-duplicates and connects
 * to the first accepted SSID via WifiConnectThread2. Three seconds after onCreate a
 * WifiStateReceiver is registered; it turns radio and connection broadcasts into numbered messages
 * on mHandler. Page JavaScript can close the screen through the object exposed as "smartbus".
 */
package com.valsano.smartbus.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.WifiScanner;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.widget.ProgressWebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaseWebActivity extends BaseActivity{
	private ProgressWebView webView;
	private LinearLayout backLayout;
	private TextView titleView;
//	步骤提示
	TextView statusText;
	LinearLayout listLayout;
	
	AnimationDrawable loadingAnimation;
	
	ImageView loadingIcon,refreshIcon;
	
	Button connectButton;
	
	WifiManager wifiManager;
	
	private String url;
	
	private WifiScanner wifiScanner;
	private WifiStateReceiver netWorkStateReceiver;
	/**
	 * Set only when the delayed registration runs, so onDestroy unregisters only a registered
	 * receiver; unregistering one that never was throws IllegalArgumentException.
	 */
	private boolean receiverRegistered;
	private List<ScanResult> scanResults = new ArrayList<ScanResult>();
	
	String ssid = "";
	
	private LinearLayout wifiLayout;
	
	/**
	 * Every message WifiStateReceiver sends goes to this handler.
	 */
	public Handler mHandler = new WebActivityHandler(this);
	
	final Handler baseWebHandler = new BaseWebHandler(this);
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initViews() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		ssid = intent.getStringExtra("ssid");
		webView = (ProgressWebView) findViewById(R.id.webView_wifi);
		webView.getSettings().setJavaScriptEnabled(true);
		// The activity is exposed to page scripts as "smartbus"; only @JavascriptInterface methods
		// such as closeFunction can be called from the page.
		webView.addJavascriptInterface(this, "smartbus");
		backLayout = (LinearLayout) findViewById(R.id.titleLeftLayout);
		wifiLayout = (LinearLayout) findViewById(R.id.wifiLayout);
		titleView = (TextView) findViewById(R.id.toptitletext);
		statusText = (TextView) findViewById(R.id.textView1);
		titleView.setText("WIFI验证");
		wifiLayout.setVisibility(LinearLayout.VISIBLE);
		//接入wifi列表
		listLayout = (LinearLayout) findViewById(R.id.listLayout);
		connectButton = (Button) findViewById(R.id.button_list);
		loadingIcon = (ImageView) findViewById(R.id.loadingIcon);
		refreshIcon = (ImageView) findViewById(R.id.refreshIcon);
		// The loading icon's background must be an AnimationDrawable in the layout, or this cast
		// throws.
		loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();
		
		BaseWebClickListener clickListener = new BaseWebClickListener(this);
		backLayout.setOnClickListener(clickListener);
		wifiLayout.setOnClickListener(clickListener);
		connectButton.setOnClickListener(clickListener);
	}
	
	/**
	 * listInit calls this with an empty password and type "0".
	 */
	private void connectWifi (String ssid, String password, String type) {
		new WifiConnectThread2(this,type,ssid, password).start();
	}
	
	final void loadUrl() {
		// Without a "url" extra nothing is loaded and the web view stays blank.
		if(url != null)
		webView.loadUrl(url);
	}
	
	/**
	 * Back steps through the web view's history first and closes the screen only when none is
	 * left.
	 */
	final void goBackOrFinish() {
		if(webView.canGoBack()) {
			webView.goBack();
		}else {
			finish();
		}
	}
	
	private void startResultFetch () {
		new ResultFetchThread(this).start();
	}
	
	//去除扫描列表中相同的对象
	public static List<ScanResult> removeDuplicate(List<ScanResult> list) {
		// Compares every pair, keeping the earliest item for each SSID. The inner loop runs from
		// the end, so a removal never shifts an index still to be visited. Items after position i
		// with an empty SSID are removed too. Example: [A, B, A, ""] with i=0 removes index 3 ("")
		// and then index 2 (A), leaving [A, B]. The list passed in is changed in place and
		// returned.
		for (int i = 0; i < list.size() - 1; i ++) {
			for (int j = list.size() - 1; j > i; j --) {
				if(list.get(j).SSID.equals(list.get(i).SSID) || "".equals(list.get(j).SSID)) {
					list.remove(j);
				}
			}
		}
		return list;
	}
	
	@JavascriptInterface
	public void closeFunction() {
		// Bridge methods run on a WebView background thread, so finish is posted to the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				finish();
			}
		});
	}
	
	public void initWifiState(){
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String ssid = wifiInfo.getSSID();
		ssid = ssid.replaceAll("\"", "");
		// Only this one of the three names accepted in listInit leads to the result fetch; any
		// other connected network just shows a status message.
		if(ssid.equals("EZAGOO_ZHGJ")) {
			webView.setVisibility(WebView.VISIBLE);
			startResultFetch();
		} else {
			statusText.setVisibility(TextView.VISIBLE);
			connectButton.setVisibility(Button.GONE);
			statusText.setText("你已连接上其他WIFI");
		}
	}

	public void listInit(int wifiState) {
		//打开wifi自动连接列表
		listLayout.setVisibility(LinearLayout.VISIBLE);
		statusText.setVisibility(TextView.VISIBLE);
		connectButton.setVisibility(Button.GONE);
		Logger.error("自动连接wifi"+wifiState);
		wifiScanner.scan();
		//获取扫描结果
		scanResults = wifiScanner.getScanResults();
        // Sorting with SignalLevelComparator happens before de-duplication, so for each SSID the
        // item kept is the one that sorts first.
        Collections.sort(scanResults,new SignalLevelComparator(this));
        //去除扫描列表中相同的对象
        scanResults = removeDuplicate(scanResults);
        //取出已连接wifi的SSID，去除双引号
        String ssid = "";
        WifiInfo wifiInfo = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        if(wifiInfo.getSSID() != null) {
        	ssid = wifiInfo.getSSID();
        	ssid = ssid.replaceAll("\"", "");
        }
        
        if(scanResults != null) {
        	for (int i = 0; i < scanResults.size(); i++) {
    			ScanResult scanResult = scanResults.get(i);
    			// Stops at the first result matching any of the three accepted names; if none
    			// matches, the status says no bus Wi-Fi is nearby.
    			if(scanResult.SSID.equals("EZAGOO_ZHGJ") || scanResult.SSID.equals("伊宅购智慧公交") || scanResult.SSID.equals("e宅购智慧公交")) {
    				statusText.setText("正在连接示例公交WIFI");
    				connectWifi(scanResult.SSID, "", "0");
    				return;
    			}
    		}
    		statusText.setVisibility(TextView.VISIBLE);
    		connectButton.setVisibility(Button.GONE);
    		statusText.setText("附近没有示例公交WIFI");
        }
	}
	
	public void networkInit() {
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		int wifiState = wifiManager.getWifiState();
		// ENABLING counts as on, so a radio still starting up takes the network-type path.
		boolean wifiEnabled = (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING);
		
		if(!wifiEnabled) {
			listLayout.setVisibility(LinearLayout.VISIBLE);
		} else {
			int networkState = 0;
			// Any exception is swallowed and leaves networkState at 0, which goes to listInit like
			// type 2.
			try {
				networkState = NetworkUtils.getNetworkType(this);
			} catch (Exception e) {
			}
			// Values other than 0, 1 and 2 do nothing.
			if (networkState == 1) {
				initWifiState();
			} else if(networkState == 2) {
				listInit(networkState);
			} else if (networkState == 0) {
				listInit(networkState);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_webview);
		wifiScanner = new WifiScanner(this);
		initViews();
		networkInit();
		
		netWorkStateReceiver = new WifiStateReceiver(this); 
		//延迟三秒注册广播
		Handler handler = new Handler();
		// Registration waits 3000 ms after onCreate, so before then the handler gets no messages
		// from this receiver. A screen closed by then registers nothing.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (isFinishing())
					return;
				// The receiver gets both the radio on/off and the connection-change broadcasts and
				// tells them apart by action.
				IntentFilter mFilter2 = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
		        mFilter2.addAction("android.net.wifi.STATE_CHANGE");
		        registerReceiver(netWorkStateReceiver, mFilter2);
		        receiverRegistered = true;
			}
		}, 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiverRegistered)
			unregisterReceiver(netWorkStateReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so it walks web history before leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackOrFinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 监听WIFI状态的广播
	 *
	 */
	public static class WifiStateReceiver extends BroadcastReceiver {
		
		final BaseWebActivity activity;
		public WifiStateReceiver(BaseWebActivity baseWebActivity) {
			activity = baseWebActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Radio states map to codes: disabling 10, disabled 11, enabled 12, enabling 13, each
			// with the state in obj; WIFI_STATE_UNKNOWN and other values send nothing.
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Message msg = new Message();
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				Logger.error("wifiState"+wifiState);
				switch (wifiState) {
				case WifiManager.WIFI_STATE_DISABLING:
					msg.obj = wifiState;
					msg.what = 10;
					activity.mHandler.sendMessage(msg);
					break;

				case WifiManager.WIFI_STATE_DISABLED:
					msg.obj = wifiState;
					msg.what = 11;
					activity.mHandler.sendMessage(msg);
					break;
					
				case WifiManager.WIFI_STATE_ENABLING:
					msg.obj = wifiState;
					msg.what = 13;
					activity.mHandler.sendMessage(msg);
					break;
					
				case WifiManager.WIFI_STATE_ENABLED:
					msg.obj = wifiState;
					msg.what = 12;
					activity.mHandler.sendMessage(msg);
					break;
					
				default:
					break;
				}
			}
			if(WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())){
	            //获取联网状态的NetworkInfo对象  
	            Parcelable parcelableExtra = intent
	                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO); 
	            if (null != parcelableExtra) {
	                //获取联网状态的NetworkInfo对象  
	                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;  
	                //获取的State对象则代表着连接成功与否等状态  
	                NetworkInfo.State state = networkInfo.getState();  
	                //判断网络是否已经连接  
	                boolean isConnected = state == State.CONNECTED;
	                if (isConnected) {  

	                }  
	                // Connection states map to 15 connected, 16 connecting and 14 disconnected,
	                // with no obj; other states such as suspended send nothing.
	                if (state == State.CONNECTED) {
	                	Message msg = new Message();
	                	msg.what = 15;
	                	activity.mHandler.sendMessage(msg);
	                } else if(state == State.CONNECTING){
	                	Message msg = new Message();
	                	msg.what = 16;
	                	activity.mHandler.sendMessage(msg);
	                } else if(state == State.DISCONNECTED){
	                	Message msg = new Message();
	                	msg.what = 14;
	                	activity.mHandler.sendMessage(msg);
	                }
	            }
			}
		}
	}
}
