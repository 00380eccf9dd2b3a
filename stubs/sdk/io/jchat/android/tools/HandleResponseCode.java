// Stand-in for the chat demo's error helper: shows a toast for a stand-in JMessageClient status.
package io.jchat.android.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class HandleResponseCode {
	public static void onHandle(Context context, int status, boolean isCenter) {
		String text;
		switch (status) {
		case 801001:
			text = "该用户不存在";
			break;
		case 801002:
			text = "用户名已存在";
			break;
		case 801003:
			text = "用户名或密码错误";
			break;
		case 801004:
			text = "聊天账号未登录";
			break;
		case 801005:
			text = "文件不存在";
			break;
		default:
			text = "操作失败(" + status + ")";
			break;
		}
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if (isCenter) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}
}
