/*
 * Wraps network and HTTP failures as a checked exception carrying a kind and, for an HTTP status
 * error, the status code; makeToast turns the kind into a short user message. The constructor is
 * private, so the factories network, http(int) and http(Exception) are the only way to build one.
 */
package com.valsano.smartbus;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用异常：网络错误或HTTP状态错误，可提示给用户
 */
public class AppException extends Exception {

	private static final byte TYPE_NETWORK = 1;
	private static final byte TYPE_HTTP_CODE = 2;
	private static final byte TYPE_HTTP_ERROR = 3;

	private final byte type;
	private final int code;

	private AppException(byte type, int code, Exception cause) {
		super(cause);
		this.type = type;
		this.code = code;
	}

	public static AppException network(Exception e) {
		return new AppException(TYPE_NETWORK, 0, e);
	}

	public static AppException http(int code) {
		return new AppException(TYPE_HTTP_CODE, code, null);
	}

	public static AppException http(Exception e) {
		return new AppException(TYPE_HTTP_ERROR, 0, e);
	}

	public void makeToast(Context ctx) {
		switch (type) {
		case TYPE_HTTP_CODE:
			Toast.makeText(ctx, "网络异常，错误码：" + code, Toast.LENGTH_SHORT).show();
			break;
		case TYPE_HTTP_ERROR:
			Toast.makeText(ctx, "网络异常，请求超时", Toast.LENGTH_SHORT).show();
			break;
		// TYPE_NETWORK and any other type end up here.
		default:
			Toast.makeText(ctx, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
