// Stand-in for the chat demo's preference helper: keeps the last chat user's name and avatar path for this process.
package io.jchat.android.tools;

public class SharePreferenceManager {
	private static String cachedUsername;
	private static String cachedAvatarPath;

	public static void setCachedUsername(String userName) {
		cachedUsername = userName;
	}

	public static String getCachedUsername() {
		return cachedUsername;
	}

	public static void setCachedAvatarPath(String path) {
		cachedAvatarPath = path;
	}

	public static String getCachedAvatarPath() {
		return cachedAvatarPath;
	}
}
