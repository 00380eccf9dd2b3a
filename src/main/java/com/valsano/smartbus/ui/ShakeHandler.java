/*
 * Handles the shake configuration result. On what 1 with code 100, it stores the returned sn in
 * the position preferences, copies it to the activity's stopName, and sets snState to 1 when sn is
 * anything but the string 1. Other results change nothing.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.entity.BaseResult;
import com.valsano.smartbus.util.Logger;
import com.valsano.smartbus.util.PrefsUtils;

/**
 * 摇一摇配置线程
 * */
class ShakeHandler extends Handler {
	
	@Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj != null){
        	BaseResult msgInfo = (BaseResult)msg.obj;
        	if(msgInfo.getCode() == 100){
				PrefsUtils.putPref(activity.getApplication(), "position", "sn", msgInfo.sn);
        		activity.stopName = msgInfo.sn;
        		// A null sn would throw here, because stopName is the receiver of equals.
        		if (!activity.stopName.equals("1")) {
        			activity.snState = "1";
        		}
        		Logger.error(activity.stopName);
        	}
        }else if(msg.what == 0 && msg.obj != null) {
        	BaseResult msgInfo = (BaseResult)msg.obj;
        	if(msgInfo.getCode() >= 101){
            }    	
         }else if(msg.what == -1) {
		 }
    }

    /**构造函数*/
	private final ActivitiesShakeActivity activity;
    ShakeHandler(ActivitiesShakeActivity activity) {
        this.activity = activity;
    }
}
