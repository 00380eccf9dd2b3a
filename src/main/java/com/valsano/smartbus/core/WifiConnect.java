/*
 * Joins a WiFi network by name and reports progress by polling. connect records a start time,
 * turns WiFi on if needed, adds an open or WPA-PSK configuration and asks to connect, returning
 * the network id. getConnectState then compares that id with the current connection and gives up
 * once more than ten seconds have passed since connect.
 */
package com.valsano.smartbus.core;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 连接指定的WiFi热点，并查询连接状态：0 已连接，1 失败（超时），2 连接中
 */
public class WifiConnect {

	public enum WifiCipherType {
		WIFICIPHER_NOPASS, WIFICIPHER_WPA
	}

	private static final long TIMEOUT = 10000L;
	private final WifiManager wifiManager;
	private long startTime;

	public WifiConnect(WifiManager wifiManager) {
		this.wifiManager = wifiManager;
	}

	public int connect(String ssid, String pwd, WifiCipherType type) {
		startTime = System.currentTimeMillis();
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		WifiConfiguration config = new WifiConfiguration();
		// SSID and key are wrapped in double quotes so WifiConfiguration reads them as text.
		config.SSID = "\"" + ssid + "\"";
		if (type == WifiCipherType.WIFICIPHER_WPA) {
			config.preSharedKey = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		int netId = wifiManager.addNetwork(config);
		// -1 means addNetwork failed; it is returned as is, and getConnectState reports 1 for it.
		if (netId != -1) {
			wifiManager.enableNetwork(netId, true);
			wifiManager.reconnect();
		}
		return netId;
	}

	public int getConnectState(int netId) {
		WifiInfo info = wifiManager.getConnectionInfo();
		if (netId != -1 && info != null && info.getNetworkId() == netId) {
			return 0;
		}
		// E.g. 10,001 ms after connect with no matching network gives 1; before the timeout the
		// result is 2.
		if (netId == -1 || System.currentTimeMillis() - startTime > TIMEOUT) {
			return 1;
		}
		return 2;
	}

	public int checkStatus(int netId) {
		return getConnectState(netId);
	}
}
