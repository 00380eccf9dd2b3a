// Stand-in for the chat demo's file helper: where a chat user's avatar is kept on the device.
package io.jchat.android.tools;

import android.os.Environment;

public class FileHelper {
	public static String getUserAvatarPath(String userName) {
		return Environment.getExternalStorageDirectory() + "/SmartBus/avatar/" + userName + ".png";
	}
}
