/*
 * When run, registers the given receiver on the discovery activity for WLAN on/off and network
 * connection changes; posting this runnable delays that registration.
 */
package com.valsano.smartbus.ui;

import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * 延迟注册发现页的WiFi状态广播（WLAN开关与网络连接变化）
 */
class WifiDelayTask implements Runnable {
	final IndexDiscoveryActivity activity;
	private final IndexDiscoveryActivity$WifiStateReceiver receiver;

	WifiDelayTask(IndexDiscoveryActivity activity, IndexDiscoveryActivity$WifiStateReceiver receiver) {
		this.activity = activity;
		this.receiver = receiver;
	}

	public void run() {
		IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// One filter carries both actions, so a single registration covers both broadcasts.
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		activity.registerReceiver(receiver, filter);
	}
}
