package com.valsano.smartbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valsano.smartbus.core.SmartbusApi;
import com.valsano.smartbus.entity.User;

import java.time.Duration;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.AccountArea;
import standin.server.StandInServer;

/**
 * Test helper: opens screens as the app starts them, lets background threads and delayed posts run, and
 * signs a new member in through the app's own login.
 */
public final class Screens {

	private static final Random random = new Random();

	/**
	 * setup() runs create, start and resume, so the screen is shown as after a real launch.
	 */
	public static <A extends Activity> A open(Class<A> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <A extends Activity> A open(Class<A> cls) {
		return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Opens the screen that {@code from} started last, with the intent it was started with. */
	public static Activity next(Activity from) throws ClassNotFoundException {
		// Robolectric takes this intent off its list of started screens, so a second call does not
		// return it again.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
		}
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return open(cls, intent);
	}

	/** Runs the main looper for this much clock time, so that background threads (HTTP) finish. */
	public static void settle(double seconds) throws InterruptedException {
		// Real clock time, because HTTP runs on background threads that the looper's clock does
		// not move; settle(1.5) gives about 30 rounds of 50 ms.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		} while (System.currentTimeMillis() < end);
		// One more pass runs what threads posted in the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Moves the main looper's clock on, running the posts that fall due. */
	public static void later(long millis) {
		// Only the looper's clock moves; background threads get no time here.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Registers a new member on the stand-in server and signs in as the app does; returns the session. */
	public static User.Data signIn(String password) throws Exception {
		StandInServer.start();
		// "139" plus 8 digits (10000000 to 99999999) makes an 11-digit number, new on each call.
		String phone = "139" + (10000000 + random.nextInt(90000000));
		SmartbusApi.getCheckCode(phone, "1");
		// The server issued this code in the call above, so the two calls must stay in this order.
		SmartbusApi.register(phone, password, AccountArea.lastCode(phone), "", "test");
		User user = SmartbusApi.login(phone, password, "test");
		((AppContext) RuntimeEnvironment.getApplication()).saveUser(user.data, phone);
		return user.data;
	}
}
