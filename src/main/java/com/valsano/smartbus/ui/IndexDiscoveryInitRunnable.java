/*
 * Loads the emoji data into the EmojiManager singleton using the discovery activity's application
 * object, the same work IndexAppInitRunnable does for the home screen.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.EmojiManager;

/**
 * 应用级别初始化数据
 */
class IndexDiscoveryInitRunnable implements Runnable {
	final IndexDiscoveryActivity activity;
	
	IndexDiscoveryInitRunnable(IndexDiscoveryActivity indexDiscoveryActivity){
		super();
		activity=indexDiscoveryActivity;
	}
	
    public void run() {
               //初始化表情信息
               EmojiManager.getInstance().load(activity.getApplication());
    }
}
