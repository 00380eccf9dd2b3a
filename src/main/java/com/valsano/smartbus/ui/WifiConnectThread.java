/*
 * Connects to one Wi-Fi network on a background thread, waits until the connection status settles,
 * and reports the final status to mainHandler as a what 5 message with the status in arg2 and the
 * name and password in its data Bundle.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Message;

import com.valsano.smartbus.core.WifiConnect;
import com.valsano.smartbus.core.WifiConnect.WifiCipherType;

class WifiConnectThread extends Thread {
	final WifiFloatActivity activity;
	private final String wifiName;
	private final String wifiPwd;
	private final String cipherType;

	WifiConnectThread(WifiFloatActivity activity, String cipherType,
			String wifiName, String wifiPwd) {
		this.activity = activity;
		this.cipherType = cipherType;
		this.wifiName = wifiName;
		this.wifiPwd = wifiPwd;
	}

	public void run() {
		WifiConnect wifiConnect = new WifiConnect(this.activity.wifiManager);
		int netId = 0;
		// cipherType "1" selects WPA with the given password; any other value connects as an open
		// network with an empty password.
		if ("1".equals(cipherType)) {
			netId = wifiConnect.connect(wifiName, wifiPwd,
					WifiCipherType.WIFICIPHER_WPA);
		} else {
			netId = wifiConnect.connect(wifiName, "",
					WifiCipherType.WIFICIPHER_NOPASS);
		}
		int code = wifiConnect.checkStatus(netId);
		// poll the connection status until it drops below 2
		do {
            try {
				code = wifiConnect.checkStatus(netId);
				// Each poll waits 500 ms and an interrupted sleep is ignored, so the loop ends
				// only when checkStatus returns a value below 2.
				Thread.currentThread().sleep(500L);
			} catch (Exception e) {
			}
		} while (code >= 2);
		Message message = new Message();
		message.arg2 = code;
		message.what = 5;
		Bundle data = new Bundle();
		data.putString("wifiName", wifiName);
		data.putString("wifiPwd", wifiPwd);
		message.setData(data);
		this.activity.mainHandler.sendMessage(message);
	}
}
