/*
 * Turns Wi-Fi broadcasts into messages for the activity's mainHandler. Radio state changes become
 * what 10 to 13, with the state int as obj. Network changes become 15 for connected, 16 for
 * connecting and 14 for disconnected. The two action checks run independently of each other.
 */
package com.valsano.smartbus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.os.Parcelable;

import com.valsano.smartbus.util.Logger;

public class WifiFloatActivity$WifiStateReceiver extends BroadcastReceiver {
	
	public WifiFloatActivity$WifiStateReceiver(WifiFloatActivity activity)
    {
        this.activity = activity;
    }
	@Override
	public void onReceive(Context context, Intent intent) {
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			Message msg = new Message();
			// A missing extra defaults to 0, which equals WIFI_STATE_DISABLING, so it is reported
			// as what 11. WIFI_STATE_UNKNOWN matches no case and sends nothing.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			Logger.error("wifiState" + wifiState);
			switch (wifiState) {
			case WifiManager.WIFI_STATE_DISABLED:
				msg.obj = wifiState;
				msg.what = 10;
				activity.mainHandler.sendMessage(msg);
				break;
			case WifiManager.WIFI_STATE_DISABLING:
				msg.obj = wifiState;
				msg.what = 11;
				activity.mainHandler.sendMessage(msg);
				break;
			case WifiManager.WIFI_STATE_ENABLED:
				msg.obj = wifiState;
				msg.what = 12;
				activity.mainHandler.sendMessage(msg);
				break;
			case WifiManager.WIFI_STATE_ENABLING:
				msg.obj = wifiState;
				msg.what = 13;
				activity.mainHandler.sendMessage(msg);
				break;
			}
		}
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			// 传来的是WIFI连接状态的信息 没有连接 正在连接 还是连接成功
			Parcelable parcelableExtra = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// A broadcast without network info sends no message. So does any state other than the
			// three handled below.
			if (null != parcelableExtra) {
				NetworkInfo netWorkInfo = (NetworkInfo) parcelableExtra;
				NetworkInfo.State state = netWorkInfo.getState();
				boolean connected = state == NetworkInfo.State.CONNECTED;
				if (state == NetworkInfo.State.CONNECTED) {
					// 是连接上
					Message msg = new Message();
					msg.what = 15;
					activity.mainHandler.sendMessage(msg);
				} else if (state == NetworkInfo.State.CONNECTING) {
					// 正在连接
					Message msg = new Message();
					msg.what = 16;
					activity.mainHandler.sendMessage(msg);
				} else if (state == NetworkInfo.State.DISCONNECTED) {
					// 断开
					Message msg = new Message();
					msg.what = 14;
					activity.mainHandler.sendMessage(msg);
				}
			}
		}
	}

	final WifiFloatActivity activity;
}
