/*
 * Shows which network the device is on in a status panel: none, mobile data, another Wi-Fi, or one
 * of the bus Wi-Fi SSIDs. It also lists web entries fetched by a background thread as clickable
 * rows in gameContainer. updateNetworkStatus and updateWifiStatus set the shared wifiState string
 * and restyle the panel, and showConnectDialog later reads wifiState together with verified to
 * choose its prompt. Background threads and the Wi-Fi receiver hand results back through the three
 * Handler fields, each built with this activity.
 */
package com.valsano.smartbus.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.database.ChatMessageDao;
import com.valsano.smartbus.entity.GameUrl;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.util.CryptoUtils;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.NetworkUtils;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.DialogHelper;
import com.valsano.smartbus.widget.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndexDiscoveryActivity extends BaseActivity {
	private Boolean loaded = false;
	AppContext appContext;
	private ChatMessageDao helper;
	private RelativeLayout wifiLayout;
	private RelativeLayout zhgjLayout;
	private RelativeLayout otherLayout;
	/**
	 * Receives the Wi-Fi codes 10 to 16 posted by IndexDiscoveryActivity$WifiStateReceiver.
	 */
	public Handler wifiHandler = new IndexDiscoveryHandler(this);
	private LinearLayout statusLayout;
	/**
	 * One of mobile, wifiClose, otherWifi or zhgjWifi; every branch reached from
	 * updateNetworkStatus sets it during onCreate, so later reads in showConnectDialog see a
	 * value.
	 */
	String wifiState;
	ImageView statusIcon;
	TextView statusText;
	private ImageView signalIcon;
	private android.net.wifi.WifiManager wifiManager;
	Button actionButton;
	private String ssid;
	boolean verified = false;
	TextView detailText;
	private ViewGroup gameContainer;
	private LinearLayout gameItemLayout;
	protected List<GameUrl.GameUrls> gameUrls;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	String networkType = "";
	private DisplayImageOptions imageOptions;
	User.Data userData;
	final Handler connectHandler = new IndexDiscoveryResultHandler(this);
	String statusMessage;
	String webUrl;

	final Handler stateHandler = new IndexDiscoveryGameHandler(this);

	/**
	 * Must run before updateNetworkStatus, which writes into statusIcon, statusText, detailText,
	 * signalIcon and actionButton; one shared IndexDiscoveryClickListener handles all six
	 * clickable views.
	 */
	private void bindViews() {
		wifiLayout = (RelativeLayout) findViewById(R.id.layoutWifi);
		zhgjLayout = (RelativeLayout) findViewById(R.id.zhgjLayout);
		otherLayout = (RelativeLayout) findViewById(R.id.otherwifi);
		statusLayout = (LinearLayout) findViewById(R.id.wifiStatus);
		statusIcon = (ImageView) findViewById(R.id.statusIcon);
		statusText = (TextView) findViewById(R.id.wifiStatusName);
		detailText = (TextView) findViewById(R.id.wifiStatusDetail);
		signalIcon = (ImageView) findViewById(R.id.signalIcon);
		actionButton = (Button) findViewById(R.id.wifiConnect);

		IndexDiscoveryClickListener l = new IndexDiscoveryClickListener(this);
		statusLayout.setOnClickListener(l);
		this.wifiLayout.setOnClickListener(l);
		this.zhgjLayout.setOnClickListener(l);
		this.otherLayout.setOnClickListener(l);
		this.signalIcon.setOnClickListener(l);
		this.actionButton.setOnClickListener(l);
	}

	/**
	 * Each call starts a new LoadGameUrlThread, so calls made in quick succession can overlap.
	 */
	public void loadGameUrls() {
		new LoadGameUrlThread(this).start();
	}

	/**
	 * View.inflate with a non-null root attaches the item to layout and returns layout, so lookups
	 * on v search the new item and the wrapper is what the caller adds.
	 */
	private LinearLayout createGameView(GameUrl.GameUrls url) {
		LinearLayout layout = new LinearLayout(this);
		@SuppressLint("InflateParams")
		View v = View.inflate(this, R.layout.layout_discovery_item, layout);
		TextView nameText = (TextView) v.findViewById(R.id.appName);
		TextView detailText = (TextView) v.findViewById(R.id.appDetail);
		ImageView imageView = (ImageView) v.findViewById(R.id.appIcon);
		final String urlCode = url.getUrl();
		String appName = url.getName();
		String detail = url.getSubtitle();
		final String isLogin = url.getIsLogin();
		nameText.setText(appName);
		detailText.setText(detail);
		String iconUrl = url.getIcon();
		// Shows the default square drawable while loading and on failure; icons are cached in
		// memory and on disk per imageOptions.
		imageLoader.displayImage(iconUrl, imageView, imageOptions);
		RelativeLayout layout2 = (RelativeLayout) v
				.findViewById(R.id.appLayout);
		// Tapping the row hands the entry's url, isLogin flag and display name to
		// OpenWebLinkListener.
		layout2.setOnClickListener(new OpenWebLinkListener(this, urlCode,
				isLogin, appName));
		return layout;
	}

	/**
	 * Expects gameUrls to be set and non-null; appends one view per entry to gameContainer in list
	 * order, leaving gameItemLayout pointing at the last one.
	 */
	final void populateGames() {
		int[] imgs = { R.drawable.pic_default_square,
				R.drawable.pic_default_square_2, R.drawable.pic_default_square_3,
				R.drawable.ic_wifi_online };
		String[] numArray = getResources().getStringArray(R.array.nums);
		int num = numArray.length;
		gameContainer = (ViewGroup) findViewById(R.id.gameContainer);
		gameItemLayout = new LinearLayout(this);

		// -1 is LayoutParams.MATCH_PARENT for both width and height.
		LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(
				-1, -1);
		for (int i = 0; i < gameUrls.size(); i++) {
			this.gameItemLayout = this.createGameView(gameUrls.get(i));
			gameContainer.addView(gameItemLayout, fullParams);
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_discovery);

		this.helper = new ChatMessageDao(this.getApplicationContext());
		appContext = (AppContext) this.getApplication();
		// Login info is reloaded here and again on every onResume, so userData reflects the latest
		// stored login.
		appContext.initLoginInfo();
		this.userData = appContext.getLoginInfo();

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.pic_default_square)
				.showImageOnFail(R.drawable.pic_default_square)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new ImageDisplayer()).build();
		bindViews();
		this.updateNetworkStatus();
		this.networkType = NetworkUtils.getMacAddress2(this);
		new Thread(new IndexDiscoveryInitRunnable(this)).start();
		IndexDiscoveryActivity$WifiStateReceiver receiver = new IndexDiscoveryActivity$WifiStateReceiver(
				this);
		// The receiver is only built here; WifiDelayTask gets it and runs 3000 ms later on a
		// Handler bound to the main looper, since onCreate runs on that thread.
		new Handler().postDelayed(new WifiDelayTask(this, receiver), 3000L);
		// Runs one DES encryption and one decryption through CryptoUtils just to log both results;
		// an exception is printed and startup continues.
		try {
			String source = "user@mail.example";
			String key = "YOUR_KEY";
			String result = CryptoUtils.encryptDes(source, key);
			String result2 = CryptoUtils.decryptDes("HUX+7VtHgb0=", "12345678");
			Logger.error(result + "||" + result2);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		appContext.initLoginInfo();
		this.userData = appContext.getLoginInfo();
		Logger.error("start onResume~~~");

		// gameContainer is null until populateGames first runs, so the first resume has nothing to
		// clear; later resumes drop old rows before reloading so entries are not duplicated.
		if (gameContainer != null) {
			gameContainer.removeAllViews();
		}
		// This is also the first load after onCreate, which does not fetch entries itself.
		this.loadGameUrls();
	}

	/**
	 * Reached only when the SSID matches a bus Wi-Fi name; each call starts a new
	 * IndexDiscoveryWifiThread.
	 */
	private void checkWifiAccess() {
		IndexDiscoveryWifiThread wifiThread = new IndexDiscoveryWifiThread(
				this);
		wifiThread.start();
	}

	/**
	 * Fires a LoadBaseResultThread and returns at once.
	 */
	final void refreshAuthState() {
		new LoadBaseResultThread(this).start();
	}

	/**
	 * On a verified bus Wi-Fi it only shows a toast. Otherwise the message depends on wifiState
	 * (otherWifi, for example, includes the current ssid), and IndexDiscoveryDialogListener
	 * handles the user's choice.
	 */
	final void showConnectDialog() {
		String msg = "";
		if (wifiState.equals("zhgjWifi")
				&& verified) {
			ToastUtils.showToast(this.getApplicationContext(),
					"已连接到智慧公交WiFi并已验证");
			return;
		}
		if (this.wifiState.equals("otherWifi")) {
			msg = "您已连接其他WiFi:" + this.ssid + ",可正常访问互联网。\n确认要切换到智慧公交WiFi网络？";
		} else if (this.wifiState.equals("mobile")) {
			msg = "当前为移动网络。\n确认要连接到智慧公交WiFi网络？";
		} else if (this.wifiState.equals("wifiClose")) {
			msg = "当前Wlan已关闭,\n确认打开Wlan并连接智慧公交WiFi网络？";
		} else if (this.wifiState.equals("zhgjWifi") && !verified) {
			msg = "已连接到智慧公交WiFi,\n确认验证";
		}
		DialogHelper.showTwoLineDialog(this, "温馨提示", msg,
				new IndexDiscoveryDialogListener(this));
	}

	/**
	 * Codes from NetworkUtils.getNetworkType: 1 goes to updateWifiStatus, 0 shows the no-network
	 * panel with wifiClose, and 2 or any other value shows the mobile-data panel. If the call
	 * throws, status stays 0 and the screen shows no network.
	 */
	public void updateNetworkStatus() {
		this.wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		this.wifiManager.getWifiState();
		int status = 0;
		try {
			status = NetworkUtils.getNetworkType(this);
		} catch (Exception e) {
			// ignored
		}

		if (status == 1) {
			this.updateWifiStatus();
		} else if (status == 2) {
			// 移动网络
			this.wifiState = "mobile";
			this.signalIcon.setBackgroundResource(R.drawable.ic_mobile_uncon);
			this.statusIcon.setBackgroundResource(R.drawable.ic_mobile_online);
			this.statusText.setText("未连接WiFi");
			this.detailText.setText("需消耗您的4G/3G/2G流量");
			this.actionButton.setText("点我上网");
			this.actionButton.setVisibility(View.VISIBLE);
		} else if (status == 0) {
			// 无网络
			this.wifiState = "wifiClose";
			this.statusIcon
					.setBackgroundResource(R.drawable.ic_mobile_online);
			this.signalIcon.setBackgroundResource(R.drawable.ic_wifi_status_3);
			this.statusText.setText("网络未连接,无法访问网络");
			this.detailText.setText("");
			this.actionButton.setText("点我上网");
			this.actionButton.setVisibility(View.VISIBLE);
		} else {
			// 移动网络
			this.wifiState = "mobile";
			this.signalIcon.setBackgroundResource(R.drawable.ic_mobile_uncon);
			this.statusIcon.setBackgroundResource(R.drawable.ic_mobile_online);
			this.statusText.setText("未连接WiFi");
			this.detailText.setText("需消耗您的4G/3G/2G流量");
			this.actionButton.setText("点我上网");
			this.actionButton.setVisibility(View.VISIBLE);
		}
	}

	// 更新wifi状态
	public void updateWifiStatus() {
		WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		this.ssid = "";
		// The null check runs first so getSSID is never dereferenced when null; <unknown ssid>, 0x
		// and wifi count as no SSID, and surrounding quotes are stripped, so "EZAGOO_ZHGJ" becomes
		// EZAGOO_ZHGJ.
		if (wifiInfo.getSSID() == null
				|| wifiInfo.getSSID().equals("<unknown ssid>")
				|| wifiInfo.getSSID().equals("0x")
				|| wifiInfo.getSSID().equals("wifi")) {
			this.ssid = "";
		} else {
			this.ssid = wifiInfo.getSSID().replaceAll("\"", "");
		}

		// Green is the default signal icon here; only the no-SSID branch replaces it.
		this.signalIcon.setBackgroundResource(R.drawable.ic_wifi_status_green);
		Logger.error(this.ssid);
		if (!this.ssid.equals("")) {
			// Any of the three bus SSIDs sets zhgjWifi, but detailText and actionButton keep
			// whatever an earlier update left there.
			if (this.ssid.equals("EZAGOO_ZHGJ")
					|| this.ssid.equals("伊宅购智慧公交")
					|| this.ssid.equals("e宅购智慧公交")) {
				this.wifiState = "zhgjWifi";
				this.statusIcon
						.setBackgroundResource(R.drawable.ic_wifi_online);
				this.statusText.setText("已连接智慧公交WiFi");
				checkWifiAccess();
			} else {
				Logger.error("其他wifi");
				this.wifiState = "otherWifi";
				this.statusIcon
						.setBackgroundResource(R.drawable.ic_wifi_online);
				this.statusText.setText("已连接" + this.ssid);
				this.detailText.setText("可切换到智慧公交免费WiFi");
				this.actionButton.setText("点我切换");
				this.actionButton.setVisibility(View.VISIBLE);
			}
		} else {
			// 移动网络
			this.wifiState = "mobile";
			// With no usable SSID the state becomes mobile, even though status 1 reported Wi-Fi.
			this.statusIcon.setBackgroundResource(R.drawable.ic_mobile_online);
			this.signalIcon.setBackgroundResource(R.drawable.ic_wifi_status_3);
			this.statusText.setText("未连接WiFi");
			this.detailText.setText("需消耗您的4G/3G/2G流量");
			this.actionButton.setText("点我上网");
			this.actionButton.setVisibility(View.VISIBLE);
		}
	}
}
