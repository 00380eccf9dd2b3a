// Stand-in record of shares (not part of ShareSDK): each line is "platform|params" of a share the user made.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ShareStandIn {
	public static final List<String> shared = new ArrayList<String>();

	public static void record(Platform platform, Platform.ShareParams params) {
		String line = platform.getName() + "|" + params;
		shared.add(line);
		Log.i("ShareStandIn", line);
	}
}
