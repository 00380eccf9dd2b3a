/*
 * Writes error and info messages to the Android log only while isDebug returns true, which it
 * always does. Each call first records its caller's position in static fields, which formatMessage
 * then reads.
 */
package com.valsano.smartbus.util;

import android.util.Log;

/** 
 * 日志记录类 
 * 以调用处的文件名为TAG，消息格式为 "[方法名:行号]" + msg
 */ 
public class Logger {
	static String methodName;
	static String fileName;
	static int lineNumber;

	public static void error(String msg) {
		if (isDebug()) {
			recordCaller(new Throwable().getStackTrace());
			Log.e(fileName, formatMessage(msg));
		}
	}

	private static void recordCaller(StackTraceElement[] traceElements) {
		// Index 0 is error or info itself, where the Throwable was created, so index 1 is the code
		// that called it.
		fileName = traceElements[1].getFileName();
		methodName = traceElements[1].getMethodName();
		lineNumber = traceElements[1].getLineNumber();
	}

	public static boolean isDebug() {
		return true;
	}

	public static void info(String msg) {
		if (isDebug()) {
			recordCaller(new Throwable().getStackTrace());
			Log.i(fileName, formatMessage(msg));
		}
	}

	private static String formatMessage(String msg) {
		StringBuffer sb = new StringBuffer();
		sb.append("[").append(methodName).append(":").append(lineNumber)
				.append("]");
		sb.append(msg);
		return sb.toString();
	}
}
