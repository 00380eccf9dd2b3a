/*
 * Turns message codes into view changes on a BaseWebActivity: 11 swaps the status text for the
 * list, 15 re-reads the Wi-Fi state, 13 shows the loading spinner and 12 hides it. These calls
 * touch views directly, so this handler has to be bound to the main looper.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valsano.smartbus.util.Logger;

class WebActivityHandler extends Handler
{
	final BaseWebActivity activity;

	WebActivityHandler(BaseWebActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 5:
			Bundle b1 = msg.getData();
			String name = b1.getString("wifiName");
			String pwd = b1.getString("wifiPwd");
			String type = b1.getString("wifiType");
			if (msg.arg2 == 1)
			{
			} else if (msg.arg2 == 2)
			{
			}
			break;

		case 11:
			activity.statusText.setVisibility(View.GONE);
			activity.listLayout.setVisibility(View.VISIBLE);
			break;
		case 15:
			// The Wi-Fi state is read again only when ssid is exactly "none", and ssid must not be
			// null at this point.
			if (activity.ssid.equals("none"))
			{
				activity.initWifiState();
			}
			break;
		case 13:
			Logger.error("wifi正在开启");
			activity.refreshIcon.setVisibility(View.GONE);
			activity.loadingIcon.setVisibility(View.VISIBLE);
			if (activity.loadingAnimation != null)
			{
				activity.loadingAnimation.start();
			}
			break;
		case 12:
			activity.loadingIcon.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
