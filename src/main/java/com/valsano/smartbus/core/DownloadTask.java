/*
 * Runs off the main thread to download the new APK, named after the configured version, into a
 * .tmp file under external storage, then renames it to .apk. It writes the paths, sizes and
 * progress into UpdateManager fields. It checks UpdateManager.cancelled after each chunk and
 * reports status to downloadHandler with codes 0 to 3.
 */
package com.valsano.smartbus.core;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {

	final UpdateManager updater;

	DownloadTask(UpdateManager updater) {
		this.updater = updater;
	}

	public void run() {
		try {
			String fileName = (new StringBuilder("EzgSmartBus_"))
					.append(updater.config.getApp_vesion()).append(".apk")
					.toString();
			String tmpFileName = (new StringBuilder("EzgSmartBus_"))
					.append(updater.config.getApp_vesion()).append(".tmp")
					.toString();
			// Paths are set only when external storage is mounted; otherwise apkPath keeps its
			// earlier value.
			if (Environment.getExternalStorageState().equals("mounted")) {
				updater.updateDir = (new StringBuilder(String.valueOf(Environment
						.getExternalStorageDirectory().getAbsolutePath())))
						.append("/EzgSmartBus_/Update/").toString();
				File file = new File(updater.updateDir);
				if (!file.exists())
					file.mkdirs();
				updater.apkPath = (new StringBuilder(String
						.valueOf(updater.updateDir))).append(fileName)
						.toString();
				updater.tmpPath = (new StringBuilder(String
						.valueOf(updater.updateDir))).append(tmpFileName)
						.toString();
			}
			// With no usable path, code 0 tells the handler that storage is unavailable.
			if (updater.apkPath == null || updater.apkPath == "") {
				updater.downloadHandler.sendEmptyMessage(0);
			} else {
				File apkFile = new File(updater.apkPath);
				// Deletes an existing APK of the same version before the new download.
				if (apkFile.exists())
					apkFile.delete();
				File tmpFile = new File(updater.tmpPath);
				FileOutputStream fos = new FileOutputStream(tmpFile);
				URL url = new URL(updater.downloadUrl);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.connect();
				int total = urlConnection.getContentLength();
				InputStream is = urlConnection.getInputStream();
				int count = 0;
				byte buf[] = new byte[1024];
				DecimalFormat df = new DecimalFormat("0.00");
				// A total of 5,242,880 bytes formats as "5.00MB" (5242880 / 1024 / 1024).
				updater.totalSize = (new StringBuilder(String.valueOf(df
						.format((float) total / 1024F / 1024F)))).append("MB")
						.toString();
				// Each pass reads a chunk, updates downloadedSize and progress, and sends code 1
				// before writing. For example, 524,288 of 1,048,576 bytes gives progress 50. The
				// loop ends at end of stream or when cancelled is set.
				do {
					int numread = is.read(buf);
					count += numread;
					updater.downloadedSize = (new StringBuilder(String
							.valueOf(df.format((float) count / 1024F / 1024F))))
							.append("MB").toString();
					updater.progress = (int) (((float) count / (float) total) * 100F);
					updater.downloadHandler.sendEmptyMessage(1);
					if (numread <= 0) {
						// Code 2, and with it installation, follows only a successful rename. A
						// cancelled download sends neither.
						if (tmpFile.renameTo(apkFile))
							updater.downloadHandler.sendEmptyMessage(2);
						break;
					}
					fos.write(buf, 0, numread);
				} while (!updater.cancelled);
				fos.close();
				is.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			updater.downloadHandler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			updater.downloadHandler.sendEmptyMessage(3);
		}
	}
}
