// Stand-in for the JMessage SDK user look-up callback: status 0 means the user exists.
package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.UserInfo;

public abstract class GetUserInfoCallback {
	public abstract void gotResult(int status, String desc, UserInfo userInfo);
}
