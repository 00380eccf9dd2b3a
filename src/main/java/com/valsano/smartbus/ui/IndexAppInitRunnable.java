/*
 * Runnable that loads the emoji data into the EmojiManager singleton using the application object.
 * It keeps the activity reference only to reach getApplication.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.EmojiManager;

/**
 * 应用级别初始化数据
 */
class IndexAppInitRunnable implements Runnable {
	final IndexActivity activity;
	
	IndexAppInitRunnable(IndexActivity indexActivity){
		super();
		activity=indexActivity;
	}
	
    public void run() {
               //初始化表情信息
               EmojiManager.getInstance().load(activity.getApplication());
    }
}
