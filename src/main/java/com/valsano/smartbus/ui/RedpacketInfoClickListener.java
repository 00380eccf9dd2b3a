/*
 * Click listener for the red packet detail screen that dispatches on the clicked view's id. The
 * back layout finishes the activity, the right header layout opens MyRedpacketActivity, and the
 * open layout sends a red packet built from the activity's receiveData.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

/**
 * 点击事件
 * */
class RedpacketInfoClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        switch(v.getId()) {
        	case R.id.header_back_layout: {
        		activity.finish();
        		break;
        	}
        	case R.id.header_right_layout: {
		             intent.setClass(activity, MyRedpacketActivity.class);
		             activity.startActivity(intent);
		             break;
        	}
        	case R.id.rpa_open_layout: {
        		// The six fields are read from receiveData at click time, so receiveData must
        		// already be set when the open layout is tapped.
        		activity.sendRedPacket(activity.receiveData.getType(), activity.receiveData.getSummoney(), activity.receiveData.getNum(), activity.receiveData.getRemark(), activity.receiveData.getRguid(), activity.receiveData.getCreateDateTime());
        		break;
        	}
        }
    }

    /**构造函数*/
	private final ShowRedpacketInfoActivity activity;
    RedpacketInfoClickListener(ShowRedpacketInfoActivity activity) {
        this.activity = activity;
    }
}
