// Stand-in push channel (not part of the JPush SDK): a poller fetches this install's queued pushes from the backend stand-in and hands each custom message to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushStandIn {
	static final String QUEUE_URL = "http://api.transit.example/standin/pushes?registrationId=";
	private static volatile Context appContext;
	private static Thread poller;

	public static boolean deliverCustomMessage(Context context, String message, String extras) {
		if (JPushInterface.prefs(context).getBoolean(JPushInterface.KEY_STOPPED, false)) {
			return false;
		}
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.setPackage(context.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
		context.sendBroadcast(intent);
		return true;
	}

	static synchronized void startPolling(Context context) {
		appContext = context.getApplicationContext();
		if (poller != null) {
			return;
		}
		poller = new Thread(new Runnable() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(1000);
						poll(appContext);
					} catch (Exception e) {
					}
				}
			}
		}, "push-standin");
		poller.setDaemon(true);
		poller.start();
	}

	static void poll(final Context context) throws Exception {
		if (JPushInterface.prefs(context).getBoolean(JPushInterface.KEY_STOPPED, false)) {
			return;
		}
		String id = JPushInterface.getRegistrationID(context);
		HttpURLConnection conn = (HttpURLConnection) new URL(QUEUE_URL + URLEncoder.encode(id, "UTF-8")).openConnection();
		conn.setConnectTimeout(3000);
		conn.setReadTimeout(3000);
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		JSONArray data = new JSONObject(out.toString("UTF-8")).optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			final String message = data.getString(i);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					deliverCustomMessage(context, message, "");
				}
			});
		}
	}
}
