/*
 * Reads the push registration id into the activity's tempName and starts the activity's request
 * with it. If the id is blank, it waits three seconds and tries once more, and skips the request
 * if the id is still blank. A non-blank id is also saved as the user.JPushRegId property.
 */
package com.valsano.smartbus.ui;

import cn.jpush.android.api.JPushInterface;

import com.valsano.smartbus.util.TextHelper;

/**
 * 检测Registration ID，若无则等待3秒再次获取。
 * */
class RegistrationIdThread implements Runnable {
	@Override
    public void run() {
		activity.tempName = JPushInterface.getRegistrationID(activity);
        if (TextHelper.isBlank(activity.tempName)) {
        	try {
        		// An interrupt ends the wait early, and the second read of the id still happens.
        		Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        	activity.tempName = JPushInterface.getRegistrationID(activity);
        	if (!TextHelper.isBlank(activity.tempName)) {
        		activity.startRequest(activity.tempName, activity.appContext.getLoginInfo().getUserGuid(), activity.cityName);
        	}
        } else {
        	activity.startRequest(activity.tempName, activity.appContext.getLoginInfo().getUserGuid(), activity.cityName);
        }
		if (!TextHelper.isBlank(activity.tempName)) {
			activity.appContext.setProperty("user.JPushRegId", activity.tempName);
		}
    } 
	   
    /**构造函数*/
    private final ShowNewActivity activity;
    RegistrationIdThread(ShowNewActivity activity) {
        this.activity = activity;
    }
    
    
}
