/*
 * Both loader outcomes end in showQrCode, which encodes the activity's qrCodeUrl into a 400 by 400
 * bitmap, stores it in the activity's qrBitmap field and shows it in qrCodeView. Only a successful
 * load also fills avatarView.
 */
package com.valsano.smartbus.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valsano.smartbus.util.QrCodeUtils;

/**
 * 头像加载完成后显示头像，并生成中间带头像的二维码；加载失败时生成不带头像的二维码
 */
class AvatarLoadListener extends SimpleImageLoadingListener {
	final MyQRCodeActivity activity;

	AvatarLoadListener(MyQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.avatarView.setImageBitmap(loadedImage);
		showQrCode(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		showQrCode(null);
	}

	private void showQrCode(Bitmap logo) {
		// The bitmap is kept on the activity, not only shown, so other activity code can reach it.
		activity.qrBitmap = QrCodeUtils.createQrCode(activity.qrCodeUrl, 400, 400, logo);
		activity.qrCodeView.setImageBitmap(activity.qrBitmap);
	}
}
