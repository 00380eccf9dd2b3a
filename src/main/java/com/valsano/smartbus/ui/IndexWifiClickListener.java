/*
 * Handles a tap on the home WiFi tile. It reads the current SSID and either tells the user another
 * network is already connected or opens BaseWebActivity on the WiFi page.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

class IndexWifiClickListener implements View.OnClickListener {

	final IndexActivity activity;

	IndexWifiClickListener(IndexActivity indexActivity) {
		super();
		activity = indexActivity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.index_wifi_layout:
			// 判断WiFi状态
			WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String wifiname = "";
			// A null SSID, "<unknown ssid>" or "0x" counts as no network and leaves wifiname
			// empty. Otherwise the surrounding quotes are stripped.
			if(wifiInfo.getSSID()!=null&&!wifiInfo.getSSID().equals("<unknown ssid>")&&!wifiInfo.getSSID().equals("0x")){
				wifiname=wifiInfo.getSSID().replaceAll("\"", "");
			}
			// The page opens only with no network or with the network named in this check; any
			// other named network just gets a toast.
			if(!wifiname.equals("EZAGOO_ZHGJ")&&!wifiname.equals("")){
				ToastUtils.showToast(activity.getBaseContext(), "你已连上其他WiFi,无需验证");
			}else{
				activity.wifiTitleText.setText("免费WiFi");
				intent.setClass(activity, BaseWebActivity.class);
				bundle.putString("url", "http://bus-portal.example/internet/web/appwifi.php");
				// The ssid extra is "none" when no network was found and "ezg" otherwise.
				if(wifiname.equals("")){
					bundle.putString("ssid","none");
				}else{
					bundle.putString("ssid","ezg");
				}
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}

			break;
		default:
			break;
		}
	}
}
