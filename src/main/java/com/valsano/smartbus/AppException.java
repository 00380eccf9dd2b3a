package com.valsano.smartbus;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 应用异常：网络错误或HTTP状态错误，可提示给用户；也是未捕获异常的处理者，把崩溃写入日志文件
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	private static final byte TYPE_NETWORK = 1;
	private static final byte TYPE_HTTP_CODE = 2;
	private static final byte TYPE_HTTP_ERROR = 3;

	private final byte type;
	private final int code;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private AppException(byte type, int code, Exception cause) {
		super(cause);
		this.type = type;
		this.code = code;
	}

	/**
	 * 崩溃处理者：接替系统默认的处理者
	 */
	public static AppException getAppExceptionHandler() {
		AppException handler = new AppException((byte) 0, 0, null);
		handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		return handler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "SmartBus/log");
			dir.mkdirs();
			PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "errorlognew.txt"), true));
			pw.println("--------------------" + new java.util.Date());
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			Log.e("AppException", "cannot save the crash log", e);
		}
		new CrashLooperThread(this).start();
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			ex.printStackTrace();
		}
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
		default:
			Toast.makeText(ctx, "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
