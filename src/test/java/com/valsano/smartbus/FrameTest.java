/*
 * Drives the app's screens under Robolectric to check the main tab host, the update check, push
 * broadcasts, the index ads, sharing and crash-log upload. Screens.open starts an activity, and
 * the tests call Screens.settle or Screens.later before checking results that come from
 * asynchronous steps. Tests that make network calls start StandInServer first. The update test
 * changes CoreArea.appVersion and stops the server, and it restores both in a finally block so
 * later tests see the server running with version 1.
 */
package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.GridView;

import com.valsano.smartbus.core.AppSessionHelper;
import com.valsano.smartbus.ui.IndexActivity;
import com.valsano.smartbus.ui.IndexDiscoveryActivity;
import com.valsano.smartbus.ui.IndexMapActivity;
import com.valsano.smartbus.ui.MainActivity;
import com.valsano.smartbus.ui.MyActivity;
import com.valsano.smartbus.util.PrefsUtils;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareStandIn;
import standin.server.CoreArea;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

	/**
	 * Builds the intent MainActivity reads. The "type" extra picks the tab: the tests below expect
	 * 2 to show IndexDiscoveryActivity and 1 to show MyActivity.
	 */
	private static Intent main(int type) {
		return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", type);
	}

	@Test
	public void typeExtraChoosesTheTabAndBackTwiceExits() {
		StandInServer.start();
		MainActivity show = Screens.open(MainActivity.class, main(2));
		assertEquals(IndexDiscoveryActivity.class, show.getLocalActivityManager().getCurrentActivity().getClass());
		MainActivity my = Screens.open(MainActivity.class, main(1));
		assertEquals(MyActivity.class, my.getLocalActivityManager().getCurrentActivity().getClass());

		// The first back press only shows the press-again toast and leaves the activity running.
		// The second one finishes it, and the MainActivity opened earlier must also be finishing.
		my.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", Screens.toast());
		assertFalse(my.isFinishing());
		my.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(my.isFinishing());
		assertTrue(show.isFinishing());
	}

	/**
	 * Sets the version the server reports, opens the My tab and clicks my_order_layout, which this
	 * test uses to start the check. It then returns the message of the newest dialog as a string.
	 */
	private static String manualCheck(int serverVersion) throws Exception {
		CoreArea.appVersion = serverVersion;
		MainActivity main = Screens.open(MainActivity.class, main(1));
		main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.my_order_layout).performClick();
		Screens.settle(1.5);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void updateCheckComparesVersionsDownloadsAndAsksToInstall() throws Exception {
		StandInServer.start();
		// External storage is reported as mounted because accepting the offer below is expected to
		// leave a downloaded file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Server versions 0 and 1 both give the up-to-date message, and only 2 gives an offer. A
		// newer version therefore means a number above 1, the value the finally block restores.
		assertEquals("您当前已经是最新版本", manualCheck(0));
		assertEquals("您当前已经是最新版本", manualCheck(1));
		assertTrue(manualCheck(2).length() > 0);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("软件版本更新", String.valueOf(shadowOf(offer).getTitle()));

		// Accepting the offer must start an ACTION_VIEW intent whose data path is a non-empty
		// file, which is the install request for the download.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(2);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertTrue(new File(install.getData().getPath()).length() > 0);

		// With the server stopped, the check must report that it cannot get update info. The
		// finally block restarts the server and resets appVersion even if that assertion fails.
		StandInServer.stop();
		try {
			assertEquals("无法获取版本更新信息", manualCheck(2));
		} finally {
			StandInServer.start();
			CoreArea.appVersion = 1;
		}
	}

	@Test
	public void pushReceiverStoresTheIdForwardsMessagesAndOpensMain() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// setPackage aims each broadcast at this app's own receivers: registration, a custom
		// message, and an opened notification.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-42"));
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "hello").putExtra(JPushInterface.EXTRA_EXTRA, "{\"a\":1}"));
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"b\":2}"));
		// The receiver's work is given time to run before anything is checked.
		Screens.later(100);

		// The registration id must be stored in the "position" preferences under "JPushRegId".
		assertEquals("reg-42", PrefsUtils.getPref(app, "position", "JPushRegId", ""));
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		Intent forwarded = null;
		// Keeps the last forwarded broadcast with this action. If there is none, forwarded stays
		// null and the getStringExtra below throws, which fails the test.
		for (Intent i : sent) {
			if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(i.getAction())) {
				forwarded = i;
			}
		}
		assertEquals("hello", forwarded.getStringExtra("message"));
		assertEquals("{\"a\":1}", forwarded.getStringExtra("extras"));
		// Opening the notification must start MainActivity and pass the notification's extra JSON
		// through unchanged.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("{\"b\":2}", opened.getStringExtra(JPushInterface.EXTRA_EXTRA));
	}

	@Test
	public void indexScreenShowsTheAdsAndItsGridOpensTheMap() throws Exception {
		StandInServer.start();
		IndexActivity index = Screens.open(IndexActivity.class);
		Screens.settle(1.5);
		// adImages is a private field read by reflection; StandInServer's reply is expected to
		// fill it with three images.
		String[] ads = ReflectionHelpers.getField(index, "adImages");
		assertEquals(3, ads.length);
		GridView grid = (GridView) index.findViewById(R.id.index_grid);
		// The grid item at position 0 must open IndexMapActivity.
		grid.performItemClick(null, 0, 0);
		assertEquals(IndexMapActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareTheAppCarriesTheInviteCode() {
		MainActivity activity = Screens.open(MainActivity.class, main(0));
		// The invite code is put in the "position" preferences before shareApp runs, because the
		// shared text must contain it.
		PrefsUtils.putPref(activity.getApplication(), "position", "MyInvite", "123456");
		AppSessionHelper.shareApp(activity);
		// Item 2 of the share dialog must produce a ShareStandIn entry that starts with "QQ|" and
		// carries the invite code.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		String shared = ShareStandIn.shared.get(ShareStandIn.shared.size() - 1);
		assertTrue(shared, shared.startsWith("QQ|") && shared.contains("邀请码:123456"));
	}

	@Test
	public void logUploadServiceAppendsTheCrashLogToTheSavedProperty() throws Exception {
		// Writes errorlognew.txt under SmartBus/log on external storage, where LogUploadService is
		// expected to find the crash log.
		File dir = new File(Environment.getExternalStorageDirectory(), "SmartBus/log");
		dir.mkdirs();
		FileWriter out = new FileWriter(new File(dir, "errorlognew.txt"));
		out.write("crash at 12:00");
		out.close();
		Robolectric.buildService(LogUploadService.class).create().startCommand(0, 1);
		Screens.settle(0.5);
		String saved = ((AppContext) RuntimeEnvironment.getApplication()).getProperty("error.content");
		// The check is endsWith rather than equals, so text saved earlier may come first as long
		// as the log content is appended at the end.
		assertTrue(String.valueOf(saved), saved != null && saved.endsWith("crash at 12:00"));
	}
}
