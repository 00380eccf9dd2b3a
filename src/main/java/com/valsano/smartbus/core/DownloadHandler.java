/*
 * Runs on the handler's thread and turns DownloadTask's status codes into UI updates on
 * UpdateManager. Code 0 means storage is not usable, 1 is a progress tick, 2 means the download
 * finished and installs the APK, and 3 is a network or I/O failure. Other codes are ignored.
 */
package com.valsano.smartbus.core;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {

	final UpdateManager updater;

	DownloadHandler(UpdateManager updater) {
		this.updater = updater;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "无法下载安装文件，请检查SD卡是否挂载", 3000).show();
			break;
		case 1:
			updater.progressBar.setProgress(updater.progress);
			updater.progressText.setText((new StringBuilder(String
					.valueOf(updater.downloadedSize))).append("/")
					.append(updater.totalSize).toString());
			break;
		case 2:
			updater.progressDialog.dismiss();
			updater.installApk();
			break;
		case 3:
			updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "当前网络不可用", 1).show();
			break;
		default:
			break;
		}
	}
}
