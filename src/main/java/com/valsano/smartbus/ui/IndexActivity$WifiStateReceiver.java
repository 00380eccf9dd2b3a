/*
 * Turns Wi-Fi broadcasts into messages for the owning IndexActivity's wifiHandler, so all UI work
 * happens in that handler rather than in the receiver. Adapter on/off changes send a message that
 * carries the raw state in obj. Connection changes send a message with only a what code.
 * Broadcasts whose state matches no case send nothing.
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

public class IndexActivity$WifiStateReceiver extends BroadcastReceiver
{
	/**
	 * Activity whose wifiHandler receives every message; set once in the constructor.
	 */
	final IndexActivity activity;

	public IndexActivity$WifiStateReceiver(IndexActivity pactivity) 
	{
		super();
		activity = pactivity;
	}
	/* (non-Javadoc)
	     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	     */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction()))
		{
			Message msg = new Message();
			// The state is read with 0 as its default. Only the four platform WIFI_STATE constants
			// below are matched, so any other value, such as WIFI_STATE_UNKNOWN, falls through the
			// switch without sending a message.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			Logger.info("wifiState" + wifiState);
			switch (wifiState)
			{
				case WifiManager.WIFI_STATE_DISABLING:
					msg.obj = wifiState;
					msg.what = 10;
					activity.wifiHandler.sendMessage(msg);
					break;
				case WifiManager.WIFI_STATE_DISABLED:
					msg.obj = wifiState;
					msg.what = 11;
					activity.wifiHandler.sendMessage(msg);
					break;
				case WifiManager.WIFI_STATE_ENABLING:
					msg.obj = wifiState;
					msg.what = 13;
					activity.wifiHandler.sendMessage(msg);
					break;
				case WifiManager.WIFI_STATE_ENABLED:
					msg.obj = wifiState;
					msg.what = 12;
					activity.wifiHandler.sendMessage(msg);
					break;
			}
		}

		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction()))
		{
			Parcelable parcelableExtra = intent
					.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// When the NetworkInfo extra is absent, this broadcast sends nothing.
			if (null != parcelableExtra)
			{
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				NetworkInfo.State state = networkInfo.getState();
				if (state == NetworkInfo.State.CONNECTED)
				{
				}
				// Only CONNECTED, CONNECTING and DISCONNECTED map to codes; other states, such as
				// SUSPENDED, are ignored.
				if (state == NetworkInfo.State.CONNECTED)
				{
					Message msg = new Message();
					msg.what = 15;
					activity.wifiHandler.sendMessage(msg);
				}
				else if (state == NetworkInfo.State.CONNECTING)
				{
					Message msg = new Message();
					msg.what = 16;
					activity.wifiHandler.sendMessage(msg);
				}
				else if (state == NetworkInfo.State.DISCONNECTED)
				{
					Message msg = new Message();
					msg.what = 14;
					activity.wifiHandler.sendMessage(msg);
				}
			}
		}
	}
}
