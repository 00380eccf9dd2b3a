/*
 * Receives JPush broadcasts and branches on the intent action. A new registration id is saved to
 * preferences. A custom message is rebroadcast to the app's screens, and a tapped notification
 * opens MainActivity with the notification's extras. Notification arrival, rich-push callbacks and
 * connection changes are only logged, and every intent first has all its extras written to the
 * debug log.
 */
package com.valsano.smartbus.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息，JPush 推送的广播接收器
 */
public class MyReceiver extends BroadcastReceiver {
	/**
	 * Formats each extra as a "key:..., value:..." line for logging. The notification id is read
	 * as an int and the connection flag as a boolean; every other key goes through getString,
	 * which gives null for a key holding a non-string value.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else 
				if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.e("JPush", "[MyReceiver] 接收Registration Id : " + regId);
			// Stored through PrefsUtils in the "position" preference group under the key
			// "JPushRegId".
			PrefsUtils.putPref(context, "position", "JPushRegId",regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			forwardMessage(context,bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			// The notification's extras are copied onto the launch intent so MainActivity can read
			// them.
			Intent i = new Intent(context, MainActivity.class);
			i.putExtras(bundle);
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
			// FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity and drops any activities
			// above it.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Read from the intent itself with false as the default, so a missing flag is logged
			// as disconnected.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w("JPush", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 把自定义消息转发给界面
	private void forwardMessage(Context context , Bundle bundle){
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		// The "message" extra is always set, even when it is null.
		msgIntent.putExtra("message", message);
		// "extras" is attached only when the raw string is not blank and parses as a JSON object
		// with at least one key. For example, "{}" parses but has length 0 and is left out. Text
		// that fails to parse is dropped, and the message is still broadcast.
		if (!TextHelper.isBlank(extras)) {
			try {
				JSONObject extraJson = new JSONObject(extras);
				if (null != extraJson && extraJson.length() > 0) {
					msgIntent.putExtra("extras", extras);
				}
			} catch (JSONException e) {

			}
		}
		context.sendBroadcast(msgIntent);
	}

}
