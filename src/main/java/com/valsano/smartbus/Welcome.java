/*
 * Launch screen: onCreate logs the starting intent's scheme and, when the intent carries a URI,
 * its host, path and query parts. It then sets up the statistics SDK and reads a stored
 * first-launch flag. After a delay, a Handler runs WelcomeToGuideTask on the first launch or
 * WelcomeToMainTask otherwise, and each task opens the next screen and finishes this one. onPause
 * and onResume forward to the push SDK.
 */
package com.valsano.smartbus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.valsano.smartbus.core.AppConstants;
import com.valsano.smartbus.ui.BaseActivity;
import com.valsano.smartbus.util.ChannelUtils;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;

/**
 * 
 * @类描述：应用启动界面
 */
public class Welcome extends BaseActivity {
	/**
	 * Overwritten from preferences in onCreate before it is read.
	 */
	private Boolean isFirst = true;
	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		appContext = (AppContext) getApplication();

		Intent intent = getIntent();

		String scheme = intent.getScheme();
		Uri uri = intent.getData();
		Logger.error("scheme:" + scheme);
		if (uri != null) {
			String host = uri.getHost();
			String dataString = intent.getDataString();
			// The d query parameter, like the other URI parts here, is only logged.
			String id = uri.getQueryParameter("d");
			String path = uri.getPath();
			String path1 = uri.getEncodedPath();
			String queryString = uri.getQuery();

			Logger.error("host:" + host);
			Logger.error("dataString:" + dataString);
			Logger.error("id:" + id);
			Logger.error("path:" + path);
			Logger.error("path1:" + path1);
			Logger.error("queryString:" + queryString);
		}

		// 初始化Mtj统计
		StatService.setAppKey(AppConstants.STAT_APP_KEY);
		StatService.setAppChannel(this, ChannelUtils.getChannel(this), true);
		StatService.setSessionTimeOut(30);
		StatService.setOn(this, 1);
		// 设置自定义发包延时间隔
		StatService.setLogSenderDelayed(10);// 设置为10s
		StatService.setSendLogStrategy(this,
				SendStrategyEnum.SET_TIME_INTERVAL, 1, false); // 按时间间隔发送，间隔为1
		StatService.setDebugOn(false);
		// 是否第一次启动应用
		isFirst = (Boolean) PrefsUtils.getPref(getApplication(), "position",
				"isFirst", true);

		// With no stored value the default true applies, so a fresh install takes the guide path.
		// Either path waits 3 * 1000 = 3000 milliseconds.
		if (isFirst) {
			// Cleared before the delay starts, so leaving during the wait still skips the guide on
			// the next launch.
			PrefsUtils.putPref(getApplication(), "position", "isFirst", false);
			// 跳转首次使用指导
			new Handler().postDelayed(new WelcomeToGuideTask(this), 3 * 1000);
		} else {
			// 跳转应用主界面
			new Handler().postDelayed(new WelcomeToMainTask(this), 3 * 1000);
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Paired with the call in onResume, so the push SDK is told about each period this screen
		// is in front.
		JPushInterface.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		JPushInterface.onResume(this);

	}

}
