// Stand-in for the JMessage SDK user: a user kept in memory by the stand-in JMessageClient.
package cn.jpush.im.android.api.model;

import java.io.File;

public class UserInfo {
	private final String userName;
	private File avatarFile;

	public UserInfo(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public File getAvatarFile() {
		return avatarFile;
	}

	public void setAvatarFile(File avatarFile) {
		this.avatarFile = avatarFile;
	}
}
