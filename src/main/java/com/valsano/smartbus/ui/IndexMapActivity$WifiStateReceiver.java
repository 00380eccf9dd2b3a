/*
 * Turns Wi-Fi broadcasts into numbered Messages for the owning IndexMapActivity's wifiHandler.
 * Radio changes send what 10 (disabling), 11 (disabled), 13 (enabling) or 12 (enabled), with the
 * raw state int in obj. Network changes send 15 (connected), 16 (connecting) or 14 (disconnected),
 * with no obj.
 */
package com.valsano.smartbus.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.os.Parcelable;

import com.valsano.smartbus.util.Logger;

public class IndexMapActivity$WifiStateReceiver extends BroadcastReceiver {
	/**
	 * Kept only to reach its public wifiHandler; the receiver holds no state of its own.
	 */
	final IndexMapActivity activity;
	
	public IndexMapActivity$WifiStateReceiver(IndexMapActivity indexmapactivity) {
		super();
		activity = indexmapactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			Message m2=new Message();;
			// A missing extra defaults to 0, which equals WIFI_STATE_DISABLING, so it is reported
			// as what 10; WIFI_STATE_UNKNOWN matches no case and sends nothing.
			int wifiState = intent.getIntExtra(
					WifiManager.EXTRA_WIFI_STATE, 0);
			Logger.error("wifiState"+wifiState);
			switch (wifiState) {
			case WifiManager.WIFI_STATE_DISABLING:
				m2.obj=wifiState;
				m2.what=10;
				 activity.wifiHandler.sendMessage(m2);
				
				
				break;

			case WifiManager.WIFI_STATE_DISABLED:
	            m2.obj=wifiState;
				m2.what=11;
				 activity.wifiHandler.sendMessage(m2);
				break;
			case WifiManager.WIFI_STATE_ENABLING:
				m2.obj=wifiState;
				m2.what=13;
				activity.wifiHandler.sendMessage(m2);
				break;
			case WifiManager.WIFI_STATE_ENABLED:
				// 打开wifi
				m2.obj=wifiState;
				m2.what=12;
				 activity.wifiHandler.sendMessage(m2);
			
				break;
			}
		}
		// Checked on its own rather than as an else of the radio branch.
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent
				.getAction())) {
			Parcelable parcelableExtra = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			
			// Without the NetworkInfo extra no message is sent.
			if (null != parcelableExtra) {
				// 获取联网状态的NetworkInfo对象
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				// 获取的State对象则代表着连接成功与否等状态
				State networkState = networkInfo.getState();
				if (networkState == State.CONNECTED) {

					
				}
				// Only these three states produce a message; states such as suspended or
				// disconnecting are dropped.
				if (networkState == State.CONNECTED ) {
					Message m =new Message();
					m.what = 15;
					 activity.wifiHandler.sendMessage(m);
				} else if (networkState == State.CONNECTING) {
					Message m=new Message();
					m.what = 16;
					 activity.wifiHandler.sendMessage(m);
				} else if (networkState == State.DISCONNECTED) {
					
					Message m = new Message();
					m.what = 14;
					 activity.wifiHandler.sendMessage(m);
				}

			}
		}
		
		
	}
}
