// Stand-in for the JMessage SDK text content of a message.
package cn.jpush.im.android.api.content;

public class TextContent {
	private final String text;

	public TextContent(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
