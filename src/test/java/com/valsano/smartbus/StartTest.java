package com.valsano.smartbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valsano.smartbus.ui.GuideActivity;
import com.valsano.smartbus.ui.IndexDiscoveryActivity;
import com.valsano.smartbus.ui.IndexMapActivity;
import com.valsano.smartbus.ui.MainActivity;
import com.valsano.smartbus.ui.MyActivity;
import com.valsano.smartbus.util.PrefsUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Moves the main looper's clock 3 seconds so the splash's delayed start runs, then returns the
	 * intent it started. That is null if nothing was started, and the caller then fails with a
	 * NullPointerException.
	 */
	private static Intent afterSplash(Activity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsTheGuideAndSkippingItOpensMain() {
		StandInServer.start();
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		Intent guideIntent = afterSplash(welcome);
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		guide.findViewById(R.id.skipButton).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void laterLaunchOpensMainAndEachTabShowsItsScreen() {
		StandInServer.start();
		// The preference is written before Welcome is built, so the splash already sees a
		// returning user when it chooses where to go.
		PrefsUtils.putPref(RuntimeEnvironment.getApplication(), "position", "isFirst", false);
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		Intent mainIntent = afterSplash(welcome);
		assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
		// Tab screens are embedded activities, so the current tab is read from the local activity
		// manager, not from started intents.
		assertEquals(IndexMapActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
		main.findViewById(R.id.radio_button_show).performClick();
		assertEquals(IndexDiscoveryActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
		main.findViewById(R.id.radio_button_my).performClick();
		assertEquals(MyActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
		// Going back to home last checks that the first tab can be shown again after the others.
		main.findViewById(R.id.radio_button_home).performClick();
		assertEquals(IndexMapActivity.class, main.getLocalActivityManager().getCurrentActivity().getClass());
	}
}
