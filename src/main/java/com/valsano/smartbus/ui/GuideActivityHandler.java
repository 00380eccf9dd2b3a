/*
 * Shows the guide screen's enter button on message 0 and hides it on message 1, which
 * GuidePageChangeListener posts with a delay. Other codes are ignored.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GuideActivityHandler extends Handler{
	final GuideActivity activity;
	
	GuideActivityHandler(GuideActivity guideActivity){
		super();
		activity=guideActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.enterButton.setVisibility(View.VISIBLE);
		} else if (msg.what == 1) {
			activity.enterButton.setVisibility(View.GONE);
		}
	}

}
