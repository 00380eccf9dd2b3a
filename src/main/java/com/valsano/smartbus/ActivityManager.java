/*
 * Keeps one shared stack of open activities: screens add and remove themselves, and appExit pops
 * each one and finishes those not already finishing, leaving the stack empty.
 */
package com.valsano.smartbus;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈：打开的界面入栈，关闭时出栈，退出时全部结束
 */
public class ActivityManager {

	private static final ActivityManager instance = new ActivityManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束所有Activity并退出应用
	 */
	public void appExit(Context context) {
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			// An activity that is already finishing is popped without a second finish call.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
