/*
 * Reads device network details. It gets the connection type from ConnectivityManager, the first
 * non-loopback IPv4 address by walking each network interface and its addresses, and the MAC
 * address from the Wi-Fi connection info.
 */
package com.valsano.smartbus.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkUtils {
	
	/**
	 * 获取当前网络类型
	 * 
	 * @param ctx
	 * @return 0：没有网络   1：WIFI网络   2：移动网络
	 */
	public static int getNetworkType(Context ctx) {
		// Wi-Fi is checked after mobile and overwrites it, so when both are up the result is 1.
		// CONNECTING counts the same as CONNECTED for both types.
		int netType = 0;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobNetInfo != null && (mobNetInfo.getState() == NetworkInfo.State.CONNECTED || mobNetInfo.getState() == NetworkInfo.State.CONNECTING)) {
			netType = 2;
		}
		mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mobNetInfo.getState() == NetworkInfo.State.CONNECTED || mobNetInfo.getState() == NetworkInfo.State.CONNECTING) {
			netType = 1;
		}
		return netType;
	}

	/**
	 * 获取本地IP地址
	 * 
	 * @return
	 */
	public static String getLocalIpAddress() {
		try {
			// Returns the first match in enumeration order, which need not be the interface
			// carrying traffic. It returns "" when nothing matches or listing interfaces throws.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// The IPv4 text check skips IPv6 addresses.
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Logger.error("获取本地ip地址失败");
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * 使用WifiManager方式获取MAC地址
	 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"></uses-permission>
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getMacAddress2(Context ctx) {
		WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

}
