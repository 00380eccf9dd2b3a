// Stand-in for the JMessage SDK callback: status 0 means done.
package cn.jpush.im.api;

public abstract class BasicCallback {
	public abstract void gotResult(int status, String desc);
}
