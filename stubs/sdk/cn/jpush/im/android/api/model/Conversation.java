// Stand-in for the JMessage SDK single conversation: kept in memory by the stand-in JMessageClient.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
	private final UserInfo target;
	private final List<Message> messages = new ArrayList<Message>();

	public Conversation(UserInfo target) {
		this.target = target;
	}

	public static Conversation createSingleConversation(String userName) {
		return JMessageClient.getSingleConversation(userName);
	}

	public Object getTargetInfo() {
		return target;
	}

	/**
	 * Fixed here; the SDK gives the target's app key.
	 */
	public String getTargetAppKey() {
		return "";
	}

	public List<Message> getAllMessage() {
		return messages;
	}
}
