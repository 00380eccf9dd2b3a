/*
 * Robolectric tests cover the discovery tab and the screens it opens: the Wi-Fi status bar and bus
 * Wi-Fi verification, WifiFloatActivity's join-and-verify flow, game and ad links, shake-to-win,
 * the activities list, the web screen's back button and the live feed's daily notice. The phone
 * helper sets connectivity through the shadows of ConnectivityManager and WifiManager and also
 * writes the static DiscoveryArea.phoneSsid. busWifiAgain resets that field to "EZAGOO_ZHGJ" after
 * every test so one test's SSID does not carry into the next. Tests call phone first and broadcast
 * second, so receivers woken by the broadcast find the new state already in the shadows. A shake
 * is two accelerometer events sent straight to the sensor manager's listeners.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valsano.smartbus.database.ChatMessageDao;
import com.valsano.smartbus.entity.Activity.Activitys;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.ui.ActivitiesActivity;
import com.valsano.smartbus.ui.ActivitiesDetailActivity;
import com.valsano.smartbus.ui.ActivitiesShakeActivity;
import com.valsano.smartbus.ui.BaseWebActivity;
import com.valsano.smartbus.ui.IndexActivity;
import com.valsano.smartbus.ui.IndexDiscoveryActivity;
import com.valsano.smartbus.ui.LoginActivity;
import com.valsano.smartbus.ui.MyActivitesActivity;
import com.valsano.smartbus.ui.MyAdActivity;
import com.valsano.smartbus.ui.ShowNewActivity;
import com.valsano.smartbus.ui.WebActivity;
import com.valsano.smartbus.ui.WifiFloatActivity;
import com.valsano.smartbus.ui.WifiSetActivity;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.widget.RefreshListView;

import java.util.ArrayList;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.server.DiscoveryArea;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

	/**
	 * Robolectric creates a fresh application for each test, so these fields are read again for
	 * every test instance.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

	@After
	public void busWifiAgain() {
		DiscoveryArea.phoneSsid = "EZAGOO_ZHGJ";
	}

	/** Puts the phone on Wi-Fi {@code ssid} (null: no Wi-Fi), with or without mobile data. */
	private void phone(String ssid, boolean mobile, int networkId) {
		// Wi-Fi counts as connected exactly when ssid is non-null; mobile data follows the flag.
		NetworkInfo.State w = ssid != null ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.State m = mobile ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types are written on every call, so nothing from an earlier call is left
		// behind.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, w));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, m));
		WifiInfo info = ShadowWifiInfo.newInstance();
		// With no Wi-Fi the SSID is "<unknown ssid>", the value Android reports when no SSID can
		// be read.
		shadowOf(info).setSSID(ssid == null ? "<unknown ssid>" : ssid);
		// The network id lets the join test mark the network the app enabled as the current
		// connection.
		shadowOf(info).setNetworkId(networkId);
		shadowOf(wifi).setConnectionInfo(info);
		DiscoveryArea.phoneSsid = ssid;
	}

	private void broadcast(NetworkInfo.State state) {
		// The intent carries only a Wi-Fi NetworkInfo in the given state; the SSID and the mobile
		// state come from the last phone call.
		Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		intent.putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
		app.sendBroadcast(intent);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static Intent started(Activity a, Class<?> cls) {
		// Robolectric's getNextStartedActivity removes the intent from the queue, so successive
		// calls check successive starts. If no activity was started, getComponent throws
		// NullPointerException.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Takes an auto-scrolling gallery off the screen, which stops its timer (its fling never ends on a paused clock). */
	private static void stopGallery(Activity a, int id) {
		// Detaching the view from its parent is what stops the timer, as the comment above
		// describes.
		View gallery = a.findViewById(id);
		((ViewGroup) gallery.getParent()).removeView(gallery);
	}

	/** Whether a Wi-Fi state receiver of the screen's own is still registered. */
	private static boolean wifiReceiverOf(Class<?> screen) {
		// Counts only receivers whose class is nested in the screen class (name prefix
		// screen.getName() + "$"), for example an anonymous receiver. Receivers of any other class
		// are ignored.
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)))
			if (r.getClass().getName().startsWith(screen.getName() + "$"))
				return true;
		return false;
	}

	private Intent float_(boolean verified, String state) {
		// Passes the same two extras the discovery tab sends; the status-tap test sees it send
		// ifT=false and curWifiName="mobile".
		return new Intent(app, WifiFloatActivity.class).putExtra("ifT", verified).putExtra("curWifiName", state);
	}

	@Test
	public void discoveryTabShowsTheNetworkStateAndVerifiesTheBusWifi() throws Exception {
		StandInServer.start();
		// With no Wi-Fi and no mobile data the status reads not connected and the button offers to
		// go online.
		phone(null, false, -1);
		IndexDiscoveryActivity d = Screens.open(IndexDiscoveryActivity.class);
		assertEquals("网络未连接,无法访问网络", text(d, R.id.wifiStatusName));
		assertEquals("点我上网", text(d, R.id.wifiConnect));
		Screens.later(3000);

		// Mobile data without Wi-Fi shows the not-on-Wi-Fi status and a warning that mobile data
		// will be used.
		phone(null, true, -1);
		broadcast(NetworkInfo.State.DISCONNECTED);
		Screens.settle(0.2);
		assertEquals("未连接WiFi", text(d, R.id.wifiStatusName));
		assertEquals("需消耗您的4G/3G/2G流量", text(d, R.id.wifiStatusDetail));

		// An ordinary Wi-Fi network shows its own name, and the button offers to switch networks.
		phone("HomeNet", true, 1);
		broadcast(NetworkInfo.State.CONNECTED);
		Screens.settle(0.2);
		assertEquals("已连接HomeNet", text(d, R.id.wifiStatusName));
		assertEquals("点我切换", text(d, R.id.wifiConnect));

		// This SSID is treated as bus Wi-Fi: the status says so and a confirmation dialog pops up.
		phone("e宅购智慧公交", false, 2);
		broadcast(NetworkInfo.State.CONNECTED);
		Screens.settle(1);
		assertEquals("已连接智慧公交WiFi", text(d, R.id.wifiStatusName));
		assertEquals("已连接到智慧公交WiFi,\n确认验证", text(ShadowDialog.getLatestDialog(), R.id.dialog_tvContent));

		// With the dialog dismissed, clicking wifiConnect runs the verification. Afterwards the
		// button is hidden and a non-empty bus number is stored under position/sn.
		ShadowDialog.getLatestDialog().dismiss();
		d.findViewById(R.id.wifiConnect).performClick();
		Screens.settle(1);
		assertEquals("可正常访问互联网", text(d, R.id.wifiStatusDetail));
		assertEquals(View.GONE, d.findViewById(R.id.wifiConnect).getVisibility());
		assertNotEquals("", PrefsUtils.getPref(app, "position", "sn", ""));
	}

	@Test
	public void tappingTheStatusOffersToJoinTheBusWifi() throws Exception {
		StandInServer.start();
		phone(null, true, -1);
		IndexDiscoveryActivity d = Screens.open(IndexDiscoveryActivity.class);
		// On mobile data, tapping the status asks whether to join bus Wi-Fi. Confirming starts
		// WifiFloatActivity after a short delay, with ifT false and curWifiName "mobile".
		d.findViewById(R.id.wifiStatus).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("当前为移动网络。\n确认要连接到智慧公交WiFi网络？", text(dialog, R.id.dialog_tvContent));
		dialog.findViewById(R.id.dialog_btnRight).performClick();
		Screens.later(200);
		Intent intent = started(d, WifiFloatActivity.class);
		assertEquals(false, intent.getBooleanExtra("ifT", true));
		assertEquals("mobile", intent.getStringExtra("curWifiName"));
	}

	@Test
	public void gameLinksOpenWithTheMembersParametersAndAskForSignIn() throws Exception {
		User.Data user = Screens.signIn("abc123");
		phone(null, true, -1);
		IndexDiscoveryActivity d = Screens.open(IndexDiscoveryActivity.class);
		Screens.settle(1);
		ViewGroup games = (ViewGroup) d.findViewById(R.id.gameContainer);
		// Three game entries are shown. The one at index 1 opens WebActivity for a signed-in
		// member and LoginActivity once signed out, while the one at index 0 opens WebActivity
		// either way.
		assertEquals(3, games.getChildCount());
		assertEquals("站名挑战", ((TextView) games.getChildAt(1).findViewById(R.id.appName)).getText().toString());
		games.getChildAt(1).findViewById(R.id.appLayout).performClick();
		Intent intent = started(d, WebActivity.class);
		String url = intent.getStringExtra("url");
		// The mac parameter may take any value, but the member guid and token must match the
		// signed-in member exactly.
		assertTrue(url, url.matches("http://api\\.transit\\.example/game/quiz\\.html\\?from=app&mac=.*&memberguid="
				+ user.getUserGuid() + "&token=" + user.getToken()));
		WebActivity web = (WebActivity) Screens.open(WebActivity.class, intent);
		// WebActivity loads the URL from its "url" extra unchanged.
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_user_coupon)).getLastLoadedUrl());
		assertEquals("站名挑战", text(web, R.id.header_title_name));

		((AppContext) app).Logout();
		d = Screens.open(IndexDiscoveryActivity.class);
		Screens.settle(1);
		games = (ViewGroup) d.findViewById(R.id.gameContainer);
		games.getChildAt(1).findViewById(R.id.appLayout).performClick();
		started(d, LoginActivity.class);
		games.getChildAt(0).findViewById(R.id.appLayout).performClick();
		started(d, WebActivity.class);
	}

	@Test
	public void discoveryButtonsOpenAdsLiveFeedAndShake() throws Exception {
		StandInServer.start();
		((AppContext) app).Logout();
		IndexDiscoveryActivity d = Screens.open(IndexDiscoveryActivity.class);
		// Signed out, otherwifi leads to sign-in. Signed in, it opens the ad list URL with the
		// member's guid appended.
		d.findViewById(R.id.otherwifi).performClick();
		started(d, LoginActivity.class);

		User.Data user = Screens.signIn("abc123");
		d = Screens.open(IndexDiscoveryActivity.class);
		d.findViewById(R.id.otherwifi).performClick();
		assertEquals("http://ads.example/ad/web/appadlist.php?guid=" + user.getUserGuid(),
				started(d, WebActivity.class).getStringExtra("url"));
		d.findViewById(R.id.layoutWifi).performClick();
		started(d, ShowNewActivity.class);
		d.findViewById(R.id.zhgjLayout).performClick();
		started(d, ActivitiesShakeActivity.class);
	}

	@Test
	public void wifiFloatVerifiesTheBusWifiAndSavesTheBusNumber() throws Exception {
		StandInServer.start();
		phone("EZAGOO_ZHGJ", false, 1);
		// The stored bus number is cleared first, so the later non-empty check proves this run
		// wrote it.
		PrefsUtils.putPref(app, "position", "sn", "");
		WifiFloatActivity f = Screens.open(WifiFloatActivity.class, float_(false, "zhgjWifi"));
		// On the bus SSID, verification shows the verified toast, stores a bus number, sets result
		// code 3 and finishes the screen.
		Screens.later(3000);
		Screens.settle(1);
		assertEquals("已连接到智慧公交WiFi并已验证", Screens.toast());
		assertNotEquals("", PrefsUtils.getPref(app, "position", "sn", ""));
		assertEquals(3, shadowOf(f).getResultCode());
		assertTrue(f.isFinishing());

		// On any other SSID the same screen shows the not-connected toast and still finishes.
		phone("HomeNet", false, 1);
		f = Screens.open(WifiFloatActivity.class, float_(false, "zhgjWifi"));
		Screens.later(3000);
		Screens.settle(1);
		assertEquals("未连接智慧公交WiFi", Screens.toast());
		assertTrue(f.isFinishing());
	}

	@Test
	public void wifiFloatJoinsTheStrongestBusWifiOrSaysNoneIsNear() throws Exception {
		StandInServer.start();
		phone("HomeNet", false, 1);
		// With only HomeNet in the scan, the screen says no bus Wi-Fi is near after 8 s and
		// finishes 2 s later. Destroying it must also unregister its Wi-Fi receiver.
		shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Arrays.asList(scan("HomeNet", -30))));
		ActivityController<WifiFloatActivity> screen = Robolectric.buildActivity(WifiFloatActivity.class, float_(false, "otherWifi")).setup();
		WifiFloatActivity f = screen.get();
		Screens.later(8000);
		assertEquals("附近没有智慧公交WiFi", text(f, R.id.wifi_select_text));
		Screens.later(2000);
		assertTrue(f.isFinishing());
		screen.destroy();
		assertFalse(wifiReceiverOf(WifiFloatActivity.class));

		// The scan now holds three entries the app treats as bus Wi-Fi, at -80, -90 and -50. The
		// app is expected to enable the -50 one, whose configured SSID is the name wrapped in
		// quotes.
		shadowOf(wifi).setScanResults(new ArrayList<ScanResult>(Arrays.asList(scan("HomeNet", -30), scan("EZAGOO_ZHGJ", -80),
				scan("伊宅购智慧公交", -90), scan("伊宅购智慧公交", -50))));
		f = Screens.open(WifiFloatActivity.class, float_(false, "otherWifi"));
		Screens.later(8000);
		assertEquals("正在连接智慧公交WiFi", text(f, R.id.wifi_select_text));
		Pair<Integer, Boolean> joined = null;
		// Waits in real time for the app to enable a network, up to 100 × 50 ms = 5 s, because the
		// enable call is not seen at once.
		for (int i = 0; i < 100 && joined == null; i++) {
			Thread.sleep(50);
			joined = shadowOf(wifi).getLastEnabledNetwork();
		}
		assertNotNull(joined);
		assertEquals("\"伊宅购智慧公交\"", shadowOf(wifi).getWifiConfiguration(joined.first).SSID);
		// Reporting the joined SSID with the enabled network id as the current connection makes
		// the screen show the connected toast.
		phone("伊宅购智慧公交", false, joined.first);
		Screens.settle(1);
		assertEquals("连接成功", Screens.toast());
	}

	private static ScanResult scan(String ssid, int level) {
		// The last BSSID part is 55 + level, so -30 gives "00:11:22:33:44:25". Entries with
		// different levels therefore get different BSSIDs. 2412 MHz is 2.4 GHz channel 1.
		return ShadowScanResult.newInstance(ssid, "00:11:22:33:44:" + (55 + level), "[ESS]", level, 2412);
	}

	/** Two accelerometer readings 100 ms apart (ShakeDetector reads the wall clock) that change by 90 on one axis. */
	private static void shake(SensorManager sm, Sensor accel) throws InterruptedException {
		// The two readings differ by 90 on the x axis.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 0, 0, 0 }).build());
		Thread.sleep(100);
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[] { 90, 0, 0 }).build());
	}

	@Test
	public void shakeWinsOnceThenSaysAlreadyWonAndShowsTheWinInMyActivities() throws Exception {
		User.Data user = Screens.signIn("abc123");
		phone("EZAGOO_ZHGJ", false, 1);
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// An accelerometer is registered before the shake screen opens, so the screen finds one to
		// listen to.
		Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accel);
		ActivitiesShakeActivity s = Screens.open(ActivitiesShakeActivity.class);
		Screens.settle(1);
		assertEquals("乘车摇一摇：电影票", text(s, R.id.activityTitle));
		assertEquals("正在疯抢中..", text(s, R.id.txtState));
		// The title's right button opens ActivitiesActivity, and the shake area opens the activity
		// detail.
		s.findViewById(R.id.titleRightLayout).performClick();
		started(s, ActivitiesActivity.class);
		s.findViewById(R.id.shakeLayout).performClick();
		ActivitiesDetailActivity detail = (ActivitiesDetailActivity) Screens.open(ActivitiesDetailActivity.class, started(s, ActivitiesDetailActivity.class));
		Screens.settle(1);
		stopGallery(detail, R.id.galleryFlow);
		assertEquals("乘车摇一摇：电影票", text(detail, R.id.nameText));

		// The first shake wins: the dialog shows the prize, and its button opens
		// MyActivitesActivity.
		shake(sm, accel);
		Screens.settle(1);
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("恭喜您摇中了2D电影票一张！", text(dialog, R.id.dialogText));
		assertEquals("查看我的活动", text(dialog, R.id.dialogButton));
		dialog.findViewById(R.id.dialogButton).performClick();
		MyActivitesActivity mine = (MyActivitesActivity) Screens.open(MyActivitesActivity.class, started(s, MyActivitesActivity.class));
		Screens.settle(1);
		// Clicking loading_layout loads the list, which then holds exactly one row after its
		// headers.
		mine.findViewById(R.id.loading_layout).performClick();
		Screens.settle(1);
		ListView list = (ListView) mine.findViewById(R.id.my_activity_listview);
		shadowOf(list).populateItems();
		int row = list.getHeaderViewsCount();
		assertEquals(row + 1, list.getAdapter().getCount());
		// The position and id passed equal the header count, so this clicks the first data row.
		// That row opens an exchange page whose URL ends with the member's guid.
		list.performItemClick(list.getChildAt(row), row, row);
		String url = started(mine, WebActivity.class).getStringExtra("url");
		assertTrue(url, url.startsWith("http://service.example:9999/UserCenter/exchange/show/?orderNo=") && url.endsWith("&userGuid=" + user.getUserGuid()));

		// The clock moves 1 s before each later shake. The second shake gets the already-won
		// message, and once signed out a shake starts LoginActivity.
		Screens.later(1000);
		shake(sm, accel);
		Screens.settle(1);
		assertEquals("您已经摇中过了，请到我的活动查看", text(ShadowAlertDialog.getLatestAlertDialog(), R.id.dialogText));

		((AppContext) app).Logout();
		Screens.later(1000);
		shake(sm, accel);
		started(s, LoginActivity.class);
	}

	@Test
	public void activitiesListThreeDaysAndTheRunningOneOpensItsDetail() throws Exception {
		StandInServer.start();
		ActivitiesActivity a = Screens.open(ActivitiesActivity.class);
		Screens.settle(1);
		ListView list = (ListView) a.findViewById(R.id.listView);
		shadowOf(list).populateItems();
		int h = list.getHeaderViewsCount();
		// Header views are skipped, leaving six rows. Yesterday, today and tomorrow section rows
		// sit at 0, 2 and 4, and each is followed by one activity.
		String[] rows = new String[list.getAdapter().getCount() - h];
		for (int i = 0; i < rows.length; i++)
			rows[i] = ((Activitys) list.getAdapter().getItem(h + i)).getStoreName();
		assertEquals(6, rows.length);
		assertEquals("昨日活动", rows[0]);
		assertEquals("今日活动", rows[2]);
		assertEquals("明日活动", rows[4]);
		((RefreshListView) list).refresh();
		Screens.settle(1);
		assertEquals(h + 6, list.getAdapter().getCount());

		// Rows are built with getView and a null convertView rather than read from the list's
		// children. The ended activity at h + 1 and the not-started one at h + 5 only show toasts;
		// the running one at h + 3 opens its detail.
		list.performItemClick(list.getAdapter().getView(h + 1, null, list), h + 1, h + 1);
		assertEquals("活动已结束", Screens.toast());
		list.performItemClick(list.getAdapter().getView(h + 5, null, list), h + 5, h + 5);
		assertEquals("活动未开始", Screens.toast());
		list.performItemClick(list.getAdapter().getView(h + 3, null, list), h + 3, h + 3);
		ActivitiesDetailActivity detail = (ActivitiesDetailActivity) Screens.open(ActivitiesDetailActivity.class, started(a, ActivitiesDetailActivity.class));
		Screens.settle(1);
		assertEquals("乘车摇一摇：电影票", text(detail, R.id.nameText));
		assertTrue(text(detail, R.id.rulesText).startsWith("每人限中1次"));
		// The running activity's detail shows the action button, which opens the shake screen.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.button_action).getVisibility());
		stopGallery(detail, R.id.galleryFlow);
		detail.findViewById(R.id.button_action).performClick();
		started(detail, ActivitiesShakeActivity.class);
	}

	@Test
	public void webPageBackWalksItsHistoryAndCloseLeaves() throws Exception {
		StandInServer.start();
		Intent intent = new Intent(app, WebActivity.class).putExtra("url", "http://api.transit.example/game/puzzle.html")
				.putExtra("name", "公交拼图").putExtra("isClose", "1");
		WebActivity web = Screens.open(WebActivity.class, intent);
		WebView view = (WebView) web.findViewById(R.id.wv_user_coupon);
		// With isClose "1" the close button is hidden at first. After two history entries, the
		// first back press calls goBack once and shows close, and the second back press finishes
		// the screen.
		assertEquals(View.GONE, web.findViewById(R.id.header_close_layout).getVisibility());
		shadowOf(view).pushEntryToHistory("http://api.transit.example/game/puzzle.html");
		shadowOf(view).pushEntryToHistory("http://api.transit.example/game/quiz.html");
		web.findViewById(R.id.header_back_layout).performClick();
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertEquals(View.VISIBLE, web.findViewById(R.id.header_close_layout).getVisibility());
		web.findViewById(R.id.header_back_layout).performClick();
		assertTrue(web.isFinishing());

		// With isClose "0", the close button finishes the screen directly.
		web = Screens.open(WebActivity.class, intent.putExtra("isClose", "0"));
		web.findViewById(R.id.header_close_layout).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void unreachedScreensStartAndTheWifiPageLoadsOnceVerified() throws Exception {
		StandInServer.start();
		phone("EZAGOO_ZHGJ", false, 1);
		// IndexActivity, WifiSetActivity and MyAdActivity are only opened to show they start on
		// bus Wi-Fi. The index gallery is removed so its timer stops.
		stopGallery(Screens.open(IndexActivity.class), R.id.index_ad_gallery);
		Screens.open(WifiSetActivity.class);
		Screens.open(MyAdActivity.class);
		// BaseWebActivity is built through a controller so the test can destroy it. After finish,
		// destroy and 3 s of clock, none of its Wi-Fi receivers may remain registered.
		ActivityController<BaseWebActivity> web = Robolectric.buildActivity(BaseWebActivity.class,
				new Intent(app, BaseWebActivity.class).putExtra("url", "http://portal.transit.example/internet/web/appwifi.php")).setup();
		BaseWebActivity b = web.get();
		Screens.settle(1);
		assertEquals("http://portal.transit.example/internet/web/appwifi.php", shadowOf((WebView) b.findViewById(R.id.webView_wifi)).getLastLoadedUrl());
		b.finish();
		web.destroy();
		Screens.later(3000);
		assertFalse(wifiReceiverOf(BaseWebActivity.class));
	}

	@Test
	public void liveFeedPollsTheNoticeAndMarksTheDayOnce() throws Exception {
		User.Data user = Screens.signIn("abc123");
		// Timestamp.toString of local midnight has the form "yyyy-mm-dd 00:00:00.0". This is the
		// day boundary passed to countTodayMessages.
		String today = Timestamp.valueOf(LocalDate.now().atStartOfDay()).toString();
		Screens.open(ShowNewActivity.class);
		Screens.settle(1);
		assertEquals(1, new ChatMessageDao(app).countTodayMessages(user.getUserGuid(), today));
		Screens.open(ShowNewActivity.class);
		Screens.settle(1);
		// Opening the feed twice on the same day still leaves one message for today, so the notice
		// is stored once per day.
		assertEquals(1, new ChatMessageDao(app).countTodayMessages(user.getUserGuid(), today));
	}
}
