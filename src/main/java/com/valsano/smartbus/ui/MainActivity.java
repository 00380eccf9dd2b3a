/*
 * Hosts three tabs (home map, discovery and "my") in a TabHost that is driven by three radio
 * buttons instead of the tab indicators. The chosen tab is kept in appContext.mainTabIndex, where
 * 0 means home, 2 means show and 1 means my. onCreate, onNewIntent and onRestart read that value,
 * after an optional "type" extra, and check the matching radio. onCheckedChanged writes the value
 * when the user switches tabs. The Back key is taken in dispatchKeyEvent and becomes a
 * press-twice-within-two-seconds exit. onCreate also starts ShareSDK and an update check, and
 * onDestroy stops ShareSDK.
 */
package com.valsano.smartbus.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.valsano.smartbus.ActivityManager;
import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.UpdateManager;
import com.valsano.smartbus.popup.AnchorPopupWindow;
import com.valsano.smartbus.util.Logger;

/**
 * 主界面,用TabHost实现
 */
public class MainActivity extends TabActivity implements
		CompoundButton.OnCheckedChangeListener {

	private TabHost tabHost;

	private Intent homeIntent;
	private Intent showIntent;

	private Intent myIntent;

	private RadioButton homeRadio;
	private RadioButton showRadio;
	private RadioButton myRadio;
	private Resources resources;

	private String currentTab;

	private AppContext appContext;

	AnchorPopupWindow tabHelper;

	private Handler handler = new Handler();

	private int exitPressCount = 1;
	/**
	 * Time of the last Back press that showed the exit prompt; starting at 0 makes the first press
	 * always prompt.
	 */
	private long lastBackPressTime = 0L;
	private boolean exitRequested = false;
	private Runnable exitTask = new MainTipRunnable(this);

	/**
	 * The id becomes the tab's tag, which setCurrentTabByTag uses later, so the three tags must
	 * match the strings in onCheckedChanged and onNewIntent.
	 */
	private TabHost.TabSpec createTabSpec(String id, int titleResId,
			int iconResId, Intent intent) {
		return tabHost
				.newTabSpec(id)
				.setIndicator(getString(titleResId),
						getResources().getDrawable(iconResId))
				.setContent(intent);
	}

	/**
	 * Registering this activity on all three buttons means that a setChecked(true) call from code
	 * also goes through onCheckedChanged, and so switches the TabHost, but only when that button
	 * was not already checked.
	 */
	private void bindRadioButtons() {
		homeRadio = (RadioButton) this.findViewById(R.id.radio_button_home);
		homeRadio.setOnCheckedChangeListener(this);
		showRadio = (RadioButton) this.findViewById(R.id.radio_button_show);
		showRadio.setOnCheckedChangeListener(this);
		myRadio = (RadioButton) this.findViewById(R.id.radio_button_my);
		myRadio.setOnCheckedChangeListener(this);
	}

	private void addTabs() {
		tabHost = getTabHost();
		tabHost.addTab(createTabSpec("home", R.string.main_home,
				R.drawable.abc_ic_menu_copy_mtrl_am_alpha, homeIntent));
		tabHost.addTab(createTabSpec("show", R.string.main_home,
				R.drawable.abc_ic_menu_copy_mtrl_am_alpha, showIntent));
		tabHost.addTab(createTabSpec("my", R.string.main_home,
				R.drawable.abc_ic_menu_copy_mtrl_am_alpha, myIntent));
	}

	/**
	 * A "type" extra of 1 or 2 overrides the stored index; any other value, including a missing
	 * extra (0), keeps whatever appContext already holds. For example, type=2 sets the index to 2,
	 * checks showRadio and selects "show".
	 */
	private void selectInitialTab() {
		int type = 0;
		type = this.getIntent().getIntExtra("type", 0);
		if (type == 1) {
			appContext.mainTabIndex = 1;
		} else if (type == 2) {
			appContext.mainTabIndex = 2;
		}

		if (appContext.mainTabIndex == 1) {
			currentTab = "my";
			myRadio.setChecked(true);
			setMyTextColor();
		} else if (appContext.mainTabIndex == 2) {
			currentTab = "show";
			showRadio.setChecked(true);
			setShowTextColor();
		} else {
			currentTab = "home";
			homeRadio.setChecked(true);
			setHomeTextColor();
		}
	}

	/**
	 * Example: a press at t=10000 ms shows the toast, records 10000 and resets the stored tab to
	 * home. A press at 11500 ms (1500 ms later, not more than 2000) exits the app through
	 * ActivityManager. A press at 12500 ms would prompt again. A gap of exactly 2000 ms counts as
	 * the second press.
	 */
	private void handleBackPress() {

		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
			appContext.mainTabIndex = 0;
		} else {
			ActivityManager.getInstance().appExit(MainActivity.this);
		}
	}

	/**
	 * Each of the three colour setters gives the selected radio one colour and the other two a
	 * shared second colour.
	 */
	public void setHomeTextColor() {
		homeRadio.setTextColor((Color.parseColor("#1da158")));
		showRadio.setTextColor(Color.parseColor("#5b6065"));
		myRadio.setTextColor(Color.parseColor("#5b6065"));
	}

	public void setShowTextColor() {
		showRadio.setTextColor((Color.parseColor("#1da158")));
		myRadio.setTextColor(Color.parseColor("#5b6065"));
		homeRadio.setTextColor(Color.parseColor("#5b6065"));
	}

	public void setMyTextColor() {
		myRadio.setTextColor((Color.parseColor("#1da158")));
		showRadio.setTextColor(Color.parseColor("#5b6065"));
		homeRadio.setTextColor(Color.parseColor("#5b6065"));
	}

	/**
	 * Back is never passed to super, so the default finish does not happen. Only the first
	 * ACTION_DOWN with repeat count 0 counts, so holding the key or releasing it does not trigger
	 * another prompt. Returning true marks the event as consumed.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
				handleBackPress();
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton,
			boolean isChecked) {
		// Unchecks are ignored, so only the newly checked button acts; note that the "my" tab
		// stores 1 and "show" stores 2.
		if (isChecked) {
			switch (compoundButton.getId()) {
			case R.id.radio_button_home:
				currentTab = "home";
				tabHost.setCurrentTabByTag("home");
				appContext.mainTabIndex = 0;
				setHomeTextColor();
				break;
			case R.id.radio_button_show:
				setShowTextColor();
				currentTab = "show";
				tabHost.setCurrentTabByTag("show");
				appContext.mainTabIndex = 2;
				break;
			case R.id.radio_button_my:
				setMyTextColor();
				currentTab = "my";
				tabHost.setCurrentTabByTag("my");
				appContext.mainTabIndex = 1;
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ShareSDK.initSDK(this);
		UpdateManager.getInstance().checkUpdate(this, false);

		appContext = (AppContext) getApplication();
		appContext.initLoginInfo();
		resources = getResources();
		// Each tab's content is a separate activity launched from these intents.
		homeIntent = new Intent(this, IndexMapActivity.class);
		showIntent = new Intent(this, IndexDiscoveryActivity.class);
		myIntent = new Intent(this, MyActivity.class);
		// The order matters: radios are bound before selectInitialTab checks one, and addTabs sets
		// tabHost before the checked-change callback calls setCurrentTabByTag.
		bindRadioButtons();
		addTabs();
		selectInitialTab();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK();
		Logger.error("start onDestroy~~~");
	}

	/**
	 * Unlike selectInitialTab, a missing or unknown "type" here resets the index to 0 (home). It
	 * also calls setCurrentTabByTag directly, so the tab switches even when the radio is already
	 * checked and no callback fires.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		appContext.mainTabIndex = intent.getIntExtra("type", 0);
		Logger.error("" + appContext.mainTabIndex);
		if (appContext.mainTabIndex == 1) {
			currentTab = "my";
			myRadio.setChecked(true);
			tabHost.setCurrentTabByTag("my");
			setMyTextColor();
		} else if (appContext.mainTabIndex == 2) {
			currentTab = "show";
			showRadio.setChecked(true);
			tabHost.setCurrentTabByTag("show");
			setShowTextColor();
		} else {
			currentTab = "home";
			homeRadio.setChecked(true);
			tabHost.setCurrentTabByTag("home");
			setHomeTextColor();
		}
		Logger.error("start onNewIntent~~~");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.error("start onPause~~~");
	}

	/**
	 * Applies mainTabIndex again, which handleBackPress may have reset to 0; it relies on the
	 * setChecked callback to switch the TabHost.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (appContext.mainTabIndex == 1) {
			currentTab = "my";
			myRadio.setChecked(true);
			setMyTextColor();
		} else if (appContext.mainTabIndex == 2) {
			currentTab = "show";
			showRadio.setChecked(true);
			setShowTextColor();
		} else {
			currentTab = "home";
			homeRadio.setChecked(true);
			setHomeTextColor();
		}
		Logger.error("start onRestart~~~");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.error("start onResume~~~");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.error("start onStart~~~");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.error("start onStop~~~");
	}
}
