/*
 * Routes clicks on the shake screen by view id: back finishes the activity, the title's right side
 * opens the campaign list, the campaign panel opens its detail page, and the result panel opens
 * login or the address book.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;

class ShakeClickListener implements View.OnClickListener {
	final ActivitiesShakeActivity activity;

	ShakeClickListener(ActivitiesShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		
		switch(v.getId()) {
		case R.id.titleLeftLayout:
			//后退按钮
			activity.finish();
			break;
		case R.id.titleRightLayout:
			intent.setClass(activity, ActivitiesActivity.class);
			activity.startActivity(intent);
			break;
		case R.id.shakeLayout:
			
			// The detail page opens only while activeState is "1" (in progress); in any other
			// state the click does nothing.
			if(activity.activeState.equals("1")){
				//进行中，跳转到活动详情页
				intent.setClass(activity, ActivitiesDetailActivity.class);
				bundle.putString("strActivityID", activity.activeGuid);
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			break;
		case R.id.resultLayout:
			//添加地址或者修改地址
			
			if (!activity.appContext.isLogin()) {
				intent.setClass(activity, LoginActivity.class);
				bundle.putString("LoginActivity", "ShakeActivity");
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
			else{
				intent.setClass(activity, MyAddressActivity.class);
				bundle.putString("shake", "shake");
				intent.putExtras(bundle);
				// Started for result with request code 1, so the address screen's result comes
				// back to this activity.
				activity.startActivityForResult(intent,1);
			}
			
			
			break;
		}
	}
}
