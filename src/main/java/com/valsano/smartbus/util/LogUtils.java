/*
 * Logging wrapper that tags each message with the calling class's simple name and appends the
 * caller's method name and a Class.java:line location. One global flag mutes every level.
 */
package com.valsano.smartbus.util;

import android.util.Log;

/**
 * 记录整个app的日志
 */
public class LogUtils {

	/**
	 * Public and mutable; false suppresses output at all five priorities.
	 */
	public static boolean enabled = true;

	/**
	 * priority: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
	 */
	public static void log(int priority, String msg) {
		// Caller info is gathered even when logging is disabled; priorities outside 1 to 5 reach
		// default and log nothing.
		String[] caller_info = getCallerInfo();
		switch (priority) {
		case 1:
			if (enabled) {
				Log.v(caller_info[0], new StringBuilder(String.valueOf(msg)).append(" : ")
						.append(caller_info[1]).append(caller_info[2]).toString());
			}
			break;
		case 2:
			if (enabled) {
				Log.d(caller_info[0], new StringBuilder(String.valueOf(msg)).append(" : ")
						.append(caller_info[1]).append(caller_info[2]).toString());
			}
			break;
		case 3:
			if (enabled) {
				Log.i(caller_info[0], new StringBuilder(String.valueOf(msg)).append(" : ")
						.append(caller_info[1]).append(caller_info[2]).toString());
			}
			break;
		case 4:
			if (enabled) {
				Log.w(caller_info[0], new StringBuilder(String.valueOf(msg)).append(" : ")
						.append(caller_info[1]).append(caller_info[2]).toString());
			}
			break;
		case 5:
			if (enabled) {
				Log.e(caller_info[0], new StringBuilder(String.valueOf(msg)).append(" : ")
						.append(caller_info[1]).append(caller_info[2]).toString());
			}
			break;
		default:
			break;
		}
	}

	private static String[] getCallerInfo() {
		String[] caller_info = { "", "", "" };
		// Frame 4 is taken as the code that called log, which holds only while getCallerInfo is
		// called directly from log. Adding a wrapper method between them shifts the reported
		// frame.
		final StackTraceElement[] stack = Thread.currentThread().getStackTrace();

		if (stack.length < 5) {
			Log.e("MyLogger", "Stack is too shallow!!!");
		} else {
			// Keeps the text after the last dot, so "a.b.Foo" becomes the tag "Foo".
			caller_info[0] = stack[4].getClassName()
					.substring(stack[4].getClassName().lastIndexOf(".") + 1);
			caller_info[1] = new StringBuilder(stack[4].getMethodName()).append(
					"()").toString();
			// Uses the fully qualified class name, e.g. " at (a.b.Foo.java:42)".
			caller_info[2] = " at (" + stack[4].getClassName() + ".java:"
					+ stack[4].getLineNumber() + ")";
		}

		return caller_info;
	}

}
