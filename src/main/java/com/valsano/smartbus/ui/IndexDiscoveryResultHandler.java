/*
 * Turns network-verification results into changes on the discovery screen's status icon, texts and
 * action button. Codes 1 and 0 update the status display, 11 confirms with a toast, and 10 can
 * open the connect dialog. Codes -1 and -10 carry an AppException. Every branch needs a non-null
 * obj, so messages without one, or with other codes, change nothing.
 */
package com.valsano.smartbus.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valsano.smartbus.AppException;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.BaseResult;
import com.valsano.smartbus.util.PrefsUtils;
import com.valsano.smartbus.util.ToastUtils;

class IndexDiscoveryResultHandler extends Handler{
	
	final IndexDiscoveryActivity activity;
	
	IndexDiscoveryResultHandler(IndexDiscoveryActivity indexDiscoveryActivity){
		super();
		activity=indexDiscoveryActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// 接口获取连接状态
		if (msg.what ==1 && msg.obj != null) {
			BaseResult obj = (BaseResult) msg.obj;
			// On code 100 the returned sn is saved in the "position" prefs under key "sn", and the
			// action button is hidden.
			if (obj.getCode()==100) {
				activity.statusIcon.setBackgroundResource(R.drawable.img_discovery_state);
				PrefsUtils.putPref(activity.getApplication(), "position", "sn",obj.sn);
				activity.statusText.setText("已连接智慧公交WiFi");
				activity.detailText.setText("可正常访问互联网");
				activity.actionButton.setVisibility(View.GONE);
			}
		} else if (msg.what == 11 && msg.obj != null) {
			BaseResult obj = (BaseResult) msg.obj;
			if (obj.getCode()==100) {
				ToastUtils.showToast(activity.getBaseContext(), "已连接到智慧公交WiFi并已验证");
				activity.actionButton.setVisibility(View.GONE);
			}
		}else if(msg.what == 10 && msg.obj != null) {
			BaseResult obj = (BaseResult) msg.obj;
			// Codes of 101 or above clear verified before the dialog opens, so the dialog's
			// confirm passes false as "ifT".
			if (obj.getCode()>=101) {
				activity.verified = false;
				activity.showConnectDialog();
			}
		}
		else if (msg.what == 0 && msg.obj != null) {
			BaseResult obj = (BaseResult) msg.obj;
			// Same not-verified display as the -1 branch, but with no toast and only for codes of
			// 101 or above.
			if (obj.getCode()>=101 ) {
				activity.statusIcon.setBackgroundResource(R.drawable.img_discovery_not_state);
				activity.statusText.setText("未验证,无法访问网络");
				activity.actionButton.setText("点我验证");
			}
		} else if (msg.what == -10 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
		}
		else if (msg.what == -1 && msg.obj != null) {
			((AppException) msg.obj).makeToast(activity);
			// A -1 failure also resets the screen to the not-verified state, unlike -10, which
			// only shows the toast.
			activity.statusIcon.setBackgroundResource(R.drawable.img_discovery_not_state);
			activity.statusText.setText("未验证,无法访问网络");
			activity.actionButton.setText("点我验证");
		}
	}
}
