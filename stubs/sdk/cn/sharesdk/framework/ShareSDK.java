// Stand-in for the ShareSDK entry point: no share service; shares are recorded by ShareStandIn.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Empty here; the real call starts the SDK.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK() {
	}
}
