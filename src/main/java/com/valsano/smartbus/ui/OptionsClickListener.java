/*
 * Matches the chosen option by exact text. Copying puts activity.inviteCode on the clipboard and
 * confirms with a toast; saving hands qrBitmap to saveQrCodeImage. Any other text is ignored.
 */
package com.valsano.smartbus.ui;

import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;
import com.valsano.smartbus.widget.PayChannelCallback;

/**
 * 二维码选项：复制邀请码或把二维码保存到相册
 */
class OptionsClickListener implements PayChannelCallback {
	final MyQRCodeActivity activity;

	OptionsClickListener(MyQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextSubmit(String text) {
		if ("复制邀请码".equals(text)) {
			TextHelper.copyToClipboard(activity.inviteCode, activity);
			ToastUtils.showToast(activity, "邀请码已复制");
		} else if ("保存到相册".equals(text)) {
			MyQRCodeActivity.saveQrCodeImage(activity, activity.qrBitmap);
		}
	}
}
