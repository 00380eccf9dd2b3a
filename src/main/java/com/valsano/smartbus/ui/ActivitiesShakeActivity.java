/*
 * Runs a shake screen. prepareShake stops the shake detector and starts the icon animation and
 * vibration; playSoundOne or playSoundTwo later stop the vibration and register the detector
 * again. onCreate reads the connected Wi-Fi SSID, starts an auth thread, resolves the city and
 * binds views. It then runs the activities task behind a loading dialog and sets up image options,
 * vibrator, sound pool and detector. Package-visible fields such as type, status, count, contact
 * and ssid are shared state for the listener, task, thread and handler classes built with this
 * screen.
 */
package com.valsano.smartbus.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.citylist.CityStore;
import com.valsano.smartbus.entity.User.Data;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.widget.LoadingDialog;
import com.valsano.smartbus.widget.ShakeDetector;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class ActivitiesShakeActivity extends BaseActivity {
	
	LinearLayout shakeLayout;
	//结果布局
	RelativeLayout resultLayout;
	TextView addressText,contactText;
	
	AppContext appContext;
	Data userData;
	
	private ShakeClickListener clickListener;
	
	ShakeDetector shakeDetector;
	private Vibrator vibrator;
	SoundPool soundPool;
	ImageView shakeIcon,shakeImage,shakeImageLeft,shakeImageRight;
	TextView textLeftTop,textRightTop,textLeftBottom,textRightBottom;
	
	/**
	 * Keys 1 and 2 hold the sound ids read by playSoundOne and playSoundTwo; a missing key gives
	 * null, and unboxing it for play() throws.
	 */
	HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
	
	protected String activityName = "";
	
	public ImageLoader imageLoader = ImageLoader.getInstance();
	protected String type = "0";
	protected String status = "0";
	protected String city = "";
	protected String extra = "";
	protected String contact = "";
	protected String shakeMode = "1";
	String ssid = "";
	ImageView activeImage, stateImage;
	TextView titleText, descText, statusText, countText;
	String activeGuid = "", activeState = "", sumCount = "", quantity = "";
	String snState = "0", stopName = "";
	
	AlertDialog dialog;
	LoadingDialog loadingDialog;
	/**
	 * showResultDialog sets it to "100", "102" or "106"; code 101 and any other code leave it
	 * unchanged.
	 */
	String dialogCode = "";
	private Button dialogButton;
	
	protected String count = "0";
	
	DisplayImageOptions imageOptions;
	
	/**
	 * Becomes "shake" when the address screen returns request 1 with result 2; onResume only tests
	 * it for being non-empty.
	 */
	private String sourceTag = "";
	
	//头部定义
	private LinearLayout backLayout,titleRightLayout;
	private TextView titleView;
	private TextView rightText;
	private ImageView rightIcon;
	
	private void initViews() {
		//头部赋值
		backLayout = (LinearLayout) findViewById(R.id.titleLeftLayout);
		titleRightLayout = (LinearLayout) findViewById(R.id.titleRightLayout);
		titleView = (TextView) findViewById(R.id.toptitletext);
		titleView.setText("看屏摇一摇");
		rightText = (TextView) findViewById(R.id.titleRightText);
		rightIcon = (ImageView) findViewById(R.id.titleRightIcon);
		rightText.setVisibility(TextView.GONE);
		rightIcon.setVisibility(ImageView.VISIBLE);
		rightIcon.setBackgroundResource(R.drawable.icon_refresh);
		
		shakeLayout = (LinearLayout) findViewById(R.id.shakeLayout);
		resultLayout = (RelativeLayout) findViewById(R.id.resultLayout);
		addressText = (TextView) findViewById(R.id.addressText);
		contactText = (TextView) findViewById(R.id.contactText);
		
		shakeImageLeft = (ImageView) findViewById(R.id.shakeImageLeft);
		shakeImageRight = (ImageView) findViewById(R.id.shakeImageRight);
		
		textLeftTop = (TextView) findViewById(R.id.shakeTextLeftTop);
		textRightTop = (TextView) findViewById(R.id.shakeTextRightTop);
		textLeftBottom = (TextView) findViewById(R.id.shakeTextLeftBottom);
		textRightBottom = (TextView) findViewById(R.id.shakeTextRightBottom);
		
		shakeImage = (ImageView) findViewById(R.id.shakeImage);
		shakeIcon = (ImageView) findViewById(R.id.shakeIcon);
		
		shakeImage.setVisibility(ImageView.VISIBLE);
		shakeIcon.setVisibility(ImageView.VISIBLE);
		
		// One listener instance serves the back, refresh, shake and result areas.
		clickListener = new ShakeClickListener(this);
		backLayout.setOnClickListener(clickListener);
		titleRightLayout.setOnClickListener(clickListener);
		shakeLayout.setOnClickListener(clickListener);
		resultLayout.setOnClickListener(clickListener);
	}
	
	final void startActivitiesTask() {
		// The dialog is kept in loadingDialog so hideLoading, also reached through reset, can
		// dismiss it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();
		new ShakeActivitiesTask(this).execute();
	}
	
	final void startAddressTask() {
		new ShakeAddressTask(this).execute();
	}
	
	private void startAuthThread() {
		new ShakeAuthThread(this).start();
	}
	
	final void reset(){
		hideLoading();
	}

	final void showLoading() {
		// Each call builds a new dialog and overwrites the field, so hideLoading reaches only the
		// most recent one.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("加载中");
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}

	final void prepareShake() {
		// Unregistering first keeps further shakes from being detected while the animation and
		// vibration run; the play methods register it again.
		shakeDetector.unregister();
		startShakeAnimation();
		vibrate();
	}
	
	final void submitShake () {
		new ShakeSubmitTask(this).execute();
	}
	//摇一摇动画
	public void startShakeAnimation() {
		Logger.error("摇一摇");
		//摇动抖动的方式
		CycleInterpolator cycle = new CycleInterpolator(3);
		RotateAnimation rotate = new RotateAnimation(0,15,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotate.setStartOffset(500);
		rotate.setDuration(1000);
		rotate.setRepeatCount(0);
		rotate.setInterpolator(cycle);
		shakeIcon.startAnimation(rotate);
		// The listener is set right after startAnimation, still inside the 500 ms start offset, so
		// it receives the start and end callbacks.
		rotate.setAnimationListener(new ShakeAnimationListener(this));
	}
	
	final void playSoundOne() {
		// Volume 0.2 on both channels, priority 0, no loop, playback rate 0.6; then vibration
		// stops and the detector is re-armed.
		soundPool.play(soundMap.get(1), (float) 0.2, (float) 0.2, 0, 0, (float) 0.6); 
		vibrator.cancel();
		shakeDetector.register();
	}
	
	final void playSoundTwo() {
		soundPool.play(soundMap.get(2), (float) 0.2, (float) 0.2, 0, 0, (float) 0.6); 
		vibrator.cancel();
		shakeDetector.register();
	}
	
	private void initSound() {
		// Up to 3 streams at once on the system audio stream; loading is handed to a
		// ShakeSoundLoader thread.
		soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
		new ShakeSoundLoader(this).start();
	}
	/**
	 * 摇一摇不同结果提示
	 * @param code 结果
	 */
	
	@SuppressLint("NewApi")
	public void showResultDialog(int code, String number) {
		View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_shake_result,null);
		TextView dialogText = (TextView)dialogView.findViewById(R.id.dialogText);
		ImageView dialogImage = (ImageView) dialogView.findViewById(R.id.dialogImage);
		dialogButton = (Button) dialogView.findViewById(R.id.dialogButton);
		if(code == 100) {
			dialogText.setText(number);
			dialogCode = "100";
			dialogButton.setText("查看我的活动");
			dialogImage.setBackgroundResource(R.drawable.icon_going);
		} else if(code == 101) {
			dialogText.setText(number);
			dialogImage.setBackgroundResource(R.drawable.icon_attention);
		} else if(code == 102) {
			dialogText.setText(number);
			dialogCode = "102";
			dialogButton.setText("查看我的活动");
			dialogImage.setBackgroundResource(R.drawable.icon_correct);
		} else if(code == 106) {
			dialogCode = "106";
			dialogText.setText(number);
			dialogImage.setBackgroundResource(R.drawable.icon_correct);
			dialogButton.setText("查看活动目录");
		}
		dialog = new AlertDialog.Builder(ActivitiesShakeActivity.this).create();  
        // The content view is set on the window after show(), because the dialog installs its own
        // content when first shown and would replace an earlier one; the button is then found
        // through that window.
        dialog.show();	        
        dialog.getWindow().setContentView(dialogView);
        dialog.getWindow().findViewById(R.id.dialogButton).setOnClickListener(new ShakeDialogClickListener(this));
	}
	
	//震动两次
	public void vibrate() {
		// Waits 500 ms, vibrates 200 ms, waits 500 ms, vibrates 200 ms; -1 means the pattern does
		// not repeat.
		vibrator.vibrate(new long[] {500,200,500,200}, -1);
	}
	
	final Handler uiHandler = new ShakeHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// getSSID() returns a named network wrapped in double quotes, which are removed; without
		// connection info ssid stays empty.
		if (wifiInfo != null && wifiInfo.getSSID() != null) {
			ssid = wifiInfo.getSSID();
			ssid = ssid.replaceAll("\"", "");
		}
		startAuthThread();
		appContext = (AppContext)getApplication();
		appContext.init();
		userData = appContext.getUserData();
		// CityStore comes first and preferences are the fallback; unlike the catalogue screen
		// there is no fixed default, so city can stay empty.
		city = CityStore.get(getApplicationContext(), "city");
		if(city.equals("")) {
			city = (String)PrefsUtils.getPref(getApplication(),"position", "City", city);
		}
		Logger.error(city);
		initViews();
		startActivitiesTask();
		// Posters show a default image while loading and on failure, and are cached in memory and
		// on disk; RGB_565 stores 2 bytes per pixel instead of 4.
		imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.default_poster)
        .showImageOnFail(R.drawable.default_poster)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		initSound();
        shakeDetector = new ShakeDetector(this);
        shakeDetector.setListener(new ShakeDetectedListener(this));
        	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-empty address updates the shown address and sets contact to name|tel|address, e.g.
		// "A", "1", "X" gives "A|1|X". An empty address keeps the old contact but still sets
		// sourceTag.
		if (requestCode == 1 && resultCode == 2) {
			String address = data.getExtras().getString("strAddress");
			String contactName = data.getExtras().getString("strCName");
			String contactTel = data.getExtras().getString("strCTel");
			if(!address.equals("")) {
				addressText.setText(address);
				contact = contactName+"|"+contactTel+"|"+address;
			}
			sourceTag = "shake";
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.error("onDestroy");
		// The detector stops listening when the screen is destroyed; the null check covers a
		// detector that was never created.
		if(shakeDetector != null) shakeDetector.unregister();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Logger.error("onPause");
		if(shakeDetector != null) shakeDetector.unregister();
	}
	
	@Override
	public void onResume() {
		Logger.error("onResume");
		// onCreate only creates the detector, so its first registration happens here.
		if(shakeDetector != null) shakeDetector.register();
		if (appContext.isLogin()) {
			userData = appContext.getUserData();
			Logger.error("start onResume islogin");
			if (!sourceTag.equals("")) {
			
			}
		}
		super.onResume();
	}
}
