// Stand-in push channel (not part of the JPush SDK): the backend stand-in or a test hands a custom message to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class PushStandIn {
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
}
