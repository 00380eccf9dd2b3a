/*
 * Joins a Wi-Fi network off the UI thread, waits for the connection attempt to settle, then
 * reports the final state to the activity's mHandler. Cipher type "1" joins with WPA and the given
 * password. Any other value joins as an open network with an empty password.
 */
package com.valsano.smartbus.ui;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;

import com.valsano.smartbus.core.WifiConnect;

class WifiConnectThread2 extends Thread {
	  WifiConnectThread2(BaseWebActivity activity, String cipherType, String wifiName, String wifiPwd)
	    {
	        this.activity = activity;
	        this.cipherType = cipherType;
	        this.wifiName = wifiName;
	        this.wifiPwd = wifiPwd;
	    }

	    @Override
	    public void run()
	    {
	        WifiManager wifiManager = (WifiManager)activity.getSystemService("wifi");
	        WifiConnect wifiConnect = new WifiConnect(wifiManager);
	        int nid = 0;
	        if ("1".equals(cipherType))
	        {
	            nid = wifiConnect.connect(wifiName, wifiPwd, WifiConnect.WifiCipherType.WIFICIPHER_WPA);
	        } else
	        {
	            nid = wifiConnect.connect(wifiName, "", WifiConnect.WifiCipherType.WIFICIPHER_NOPASS);
	        }
	        // The do-while polls at least once. It repeats every 500 ms while the state is 2 or
	        // more and stops at the first value below 2.
	        int connState = wifiConnect.getConnectState(nid);
	        do
	        {
	            try
	            {
	                connState = wifiConnect.getConnectState(nid);
	                
	                Thread.currentThread();
	                Thread.sleep(500);
	                
	            }catch(Exception e) { }
	        } while (connState >= 2);
	        Message msg = new Message();
	        msg.arg2 = connState;
	        // Message what 5 carries the final state in arg2 and the network name and password in
	        // its data Bundle.
	        msg.what = 5;
	        Bundle bundle = new Bundle();
            bundle.putString("wifiName", wifiName);
            bundle.putString("wifiPwd", wifiPwd);
            msg.setData(bundle);  
	        activity.mHandler.sendMessage(msg);
	    }

	    final BaseWebActivity activity;
	    private final String cipherType;
	    private final String wifiName;
	    private final String wifiPwd;
}
