/*
 * Turns Wi-Fi broadcasts into numbered Message objects sent to the owning activity's wifiHandler,
 * which decides what to show. Adapter state changes become what codes 10 to 13, with the platform
 * state in obj. Connection changes reported through a NetworkInfo extra become codes 14 to 16,
 * with no payload.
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

public class IndexDiscoveryActivity$WifiStateReceiver extends BroadcastReceiver {

	/**
	 * Held only to reach wifiHandler; the receiver keeps no state of its own.
	 */
	final IndexDiscoveryActivity activity;

	public IndexDiscoveryActivity$WifiStateReceiver(
			IndexDiscoveryActivity discoveryActivity) {
		this.activity = discoveryActivity;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		Message msg;
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(arg1.getAction())) {
			msg = new Message();
			// A missing extra yields 0, which is WIFI_STATE_DISABLING, so it is reported as code
			// 10.
			int wifiState = arg1.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			Logger.error("wifiState" + wifiState);
			// WIFI_STATE_UNKNOWN and any other value fall to default and send nothing.
			switch (wifiState) {
			case WifiManager.WIFI_STATE_DISABLING: {
				msg.obj = wifiState;
				msg.what = 10;
				activity.wifiHandler.sendMessage(msg);
				break;
			}
			case WifiManager.WIFI_STATE_DISABLED: {
				msg.obj = wifiState;
				msg.what = 11;
				activity.wifiHandler.sendMessage(msg);
				break;
			}
			case WifiManager.WIFI_STATE_ENABLING: {
				msg.obj = wifiState;
				msg.what = 13;
				activity.wifiHandler.sendMessage(msg);
				break;
			}
			// Enabled maps to 12 and enabling to 13, so the codes do not follow the platform's
			// state order; the handler must match these exact values.
			case WifiManager.WIFI_STATE_ENABLED: {
				msg.obj = wifiState;
				msg.what = 12;
				activity.wifiHandler.sendMessage(msg);
			}
			default:
				break;
			}
		}

		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(arg1.getAction())) {

			Parcelable parcelableExtra = arg1
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// With no NetworkInfo extra nothing is sent, and states other than connected,
			// connecting and disconnected are ignored below.
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				State state = networkInfo.getState();

				boolean isConnected = state == State.CONNECTED;
				if (isConnected) {
				}
				if (state == State.CONNECTED) {
					msg = new Message();
					msg.what = 15;
					activity.wifiHandler.sendMessage(msg);
				} else if (state == State.CONNECTING) {
					msg = new Message();
					msg.what = 16;
					activity.wifiHandler.sendMessage(msg);
				} else if (state == State.DISCONNECTED) {
					msg = new Message();
					msg.what = 14;
					activity.wifiHandler.sendMessage(msg);
				}
			}
		}
	}
}
