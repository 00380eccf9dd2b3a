// Stand-in for the JMessage SDK client: users, conversations and text messages kept in memory in this process; no chat service.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {
	static final int USER_NOT_EXIST = 801001;
	static final int USER_EXISTS = 801002;
	static final int WRONG_PASSWORD = 801003;
	static final int NOT_LOGGED_IN = 801004;
	static final int FILE_NOT_FOUND = 801005;

	private static final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
	private static final Map<String, String> passwords = new HashMap<String, String>();
	private static final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<String, LinkedHashMap<String, Conversation>>();
	private static UserInfo myInfo;

	private static void post(final BasicCallback callback, final int status, final String desc) {
		if (callback == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.gotResult(status, desc);
			}
		});
	}

	private static synchronized LinkedHashMap<String, Conversation> conversationsOf(String owner) {
		String key = owner == null ? "" : owner;
		LinkedHashMap<String, Conversation> map = conversations.get(key);
		if (map == null) {
			map = new LinkedHashMap<String, Conversation>();
			conversations.put(key, map);
		}
		return map;
	}

	private static String myName() {
		return myInfo == null ? null : myInfo.getUserName();
	}

	private static synchronized Conversation conversation(String owner, String target) {
		UserInfo user = users.get(target);
		if (user == null) {
			return null;
		}
		LinkedHashMap<String, Conversation> map = conversationsOf(owner);
		Conversation conv = map.get(target);
		if (conv == null) {
			conv = new Conversation(user);
			map.put(target, conv);
		}
		return conv;
	}

	public static void register(String userName, String password, BasicCallback callback) {
		int status;
		synchronized (JMessageClient.class) {
			if (users.containsKey(userName)) {
				status = USER_EXISTS;
			} else {
				users.put(userName, new UserInfo(userName));
				passwords.put(userName, password);
				status = 0;
			}
		}
		post(callback, status, status == 0 ? "ok" : "user exists");
	}

	public static void login(String userName, String password, BasicCallback callback) {
		int status;
		synchronized (JMessageClient.class) {
			if (!users.containsKey(userName)) {
				status = USER_NOT_EXIST;
			} else if (!passwords.get(userName).equals(password)) {
				status = WRONG_PASSWORD;
			} else {
				myInfo = users.get(userName);
				status = 0;
			}
		}
		post(callback, status, status == 0 ? "ok" : "login failed");
	}

	public static synchronized void logout() {
		myInfo = null;
	}

	public static synchronized UserInfo getMyInfo() {
		return myInfo;
	}

	public static void getUserInfo(final String userName, final GetUserInfoCallback callback) {
		final UserInfo user;
		synchronized (JMessageClient.class) {
			user = users.get(userName);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (user == null) {
					callback.gotResult(USER_NOT_EXIST, "user not exist", null);
				} else {
					callback.gotResult(0, "ok", user);
				}
			}
		});
	}

	public static synchronized List<Conversation> getConversationList() {
		return new ArrayList<Conversation>(conversationsOf(myName()).values());
	}

	public static synchronized Conversation getSingleConversation(String userName) {
		// The SDK returns null when no conversation exists yet; here one is made for any
		// registered user name, and null comes only for an unknown user.
		return conversation(myName(), userName);
	}

	public static synchronized boolean deleteSingleConversation(String userName, String appKey) {
		// appKey is ignored, since conversations here are keyed by user name alone.
		return conversationsOf(myName()).remove(userName) != null;
	}

	public static void updateUserAvatar(File avatar, BasicCallback callback) {
		int status;
		synchronized (JMessageClient.class) {
			if (myInfo == null) {
				status = NOT_LOGGED_IN;
			} else if (avatar == null || !avatar.isFile()) {
				status = FILE_NOT_FOUND;
			} else {
				myInfo.setAvatarFile(avatar);
				status = 0;
			}
		}
		post(callback, status, status == 0 ? "ok" : "update failed");
	}

	public static synchronized Message createSingleTextMessage(String userName, String text) {
		return new Message(myInfo, userName, new TextContent(text));
	}

	public static void sendMessage(Message message) {
		int status;
		synchronized (JMessageClient.class) {
			UserInfo from = message.getFromUser();
			if (from == null || from != myInfo) {
				status = NOT_LOGGED_IN;
			} else if (!users.containsKey(message.getTargetID())) {
				status = USER_NOT_EXIST;
			} else {
				// With no chat service, the message goes straight into both users' conversations
				// in this process, and only once when someone writes to themselves.
				conversation(from.getUserName(), message.getTargetID()).getAllMessage().add(message);
				if (!from.getUserName().equals(message.getTargetID())) {
					conversation(message.getTargetID(), from.getUserName()).getAllMessage().add(message);
				}
				status = 0;
			}
		}
		post(message.getOnSendCompleteCallback(), status, status == 0 ? "ok" : "send failed");
	}
}
