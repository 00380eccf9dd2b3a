// Stand-in for the JMessage SDK message: a text message kept in memory by the stand-in JMessageClient.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.api.BasicCallback;

public class Message {
	private final UserInfo fromUser;
	private final String targetID;
	private final TextContent content;
	private final long createTime;
	private BasicCallback sendCallback;

	public Message(UserInfo fromUser, String targetID, TextContent content) {
		this.fromUser = fromUser;
		this.targetID = targetID;
		this.content = content;
		this.createTime = System.currentTimeMillis();
	}

	public UserInfo getFromUser() {
		return fromUser;
	}

	public String getTargetID() {
		return targetID;
	}

	public TextContent getContent() {
		return content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setOnSendCompleteCallback(BasicCallback callback) {
		sendCallback = callback;
	}

	public BasicCallback getOnSendCompleteCallback() {
		return sendCallback;
	}
}
