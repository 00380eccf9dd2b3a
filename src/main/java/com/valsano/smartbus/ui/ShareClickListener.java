/*
 * Click handler for the QR code screen. The share view starts app sharing through
 * AppSessionHelper, the save view opens the activity's options dialog, and any other id is
 * ignored.
 */
package com.valsano.smartbus.ui;

import android.content.Context;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.core.AppSessionHelper;

/**
 * 我的二维码：分享邀请码，或打开复制/保存选项
 */
class ShareClickListener implements View.OnClickListener {
	final MyQRCodeActivity activity;

	ShareClickListener(MyQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_layout:
			AppSessionHelper.shareApp((Context) activity);
			break;
		case R.id.save_layout:
			activity.showOptionsDialog();
			break;
		}
	}
}
