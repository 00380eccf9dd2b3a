/*
 * Builds the Wi-Fi settings screen: a header with a fixed title and no right text, two setting
 * rows and two switches. One WifiSetClickListener instance receives clicks from the back view and
 * both rows. Each switch gets its own checked-change listener class.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.CheckSwitchButton;

public class WifiSetActivity extends BaseActivity {

	private LinearLayout backLayout;
	private LinearLayout moreLayout;
	private TextView titleText;
	private TextView rightText;
	
	private RelativeLayout wifiSettingLayout;
	private RelativeLayout hotspotSettingLayout;
	private CheckSwitchButton wifiSwitch, autoConnectSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_set);
		initView();
	}
	private void initView() {
		backLayout = (LinearLayout)findViewById(R.id.header_back_layout);
		moreLayout = (LinearLayout)findViewById(R.id.header_right_layout);
		titleText = (TextView)findViewById(R.id.header_title_name);
		rightText = (TextView)findViewById(R.id.header_right_text);
		
		// Emptying the right text and setting it to GONE leaves that header slot blank and takes
		// up no space.
		titleText.setText("设置");
		rightText.setText("");
		rightText.setVisibility(View.GONE);
		wifiSettingLayout = (RelativeLayout)findViewById(R.id.wifi_setting_id);
		hotspotSettingLayout = (RelativeLayout)findViewById(R.id.wifi_hotspot_setting_id);
		wifiSwitch = (CheckSwitchButton)findViewById(R.id.wifi_open_switch_button);
		autoConnectSwitch = (CheckSwitchButton)findViewById(R.id.auto_connect_switch_button);
		// Because a single listener serves three views, a change to any one of those clicks goes
		// through WifiSetClickListener.
		OnClickListener clickListener = new WifiSetClickListener(this);
		backLayout.setOnClickListener(clickListener);
		wifiSettingLayout.setOnClickListener(clickListener);
		hotspotSettingLayout.setOnClickListener(clickListener);
		// The Wi-Fi on/off switch and the auto-connect switch use separate listener classes,
		// WifiSwitchListener and WifiSwitchListener2.
		wifiSwitch.setOnCheckedChangeListener(new WifiSwitchListener(this));
		autoConnectSwitch.setOnCheckedChangeListener(new WifiSwitchListener2(this));
	}
}
