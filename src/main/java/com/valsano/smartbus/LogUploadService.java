/*
 * Reads the saved error log file from external storage each time the service is started. If the
 * file holds non-blank text, it appends that text to the app's error.content property on a worker
 * thread; with no text, it stops itself at once.
 */
package com.valsano.smartbus;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.valsano.smartbus.core.HttpHelper;
import com.valsano.smartbus.util.TextHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 日志上传服务
 */
public class LogUploadService extends Service {

	File logFile;

	AppContext appContext;

	/**
	 * Stops the service when a message's obj is a blank string; obj is cast to String, so any
	 * other non-null type would throw.
	 */
	final Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (TextHelper.isBlank((String) msg.obj)) {
				stopSelf();
			}
		}
	};

	public void upload(final String content) {
		new Thread() {
			public void run() {
				String errorContent = appContext.getProperty("error.content");
				// Appends to what is already stored, so text saved by earlier starts stays in
				// front of the new log.
				errorContent += content;
				appContext.setProperty("error.content", errorContent);
			}
		}.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		appContext = (AppContext) getApplication();

		logFile = new File(Environment.getExternalStorageDirectory() + File.separator + "SmartBus/log", "errorlognew.txt");

		String content = null;
		// If the file is missing, content stays null. TextHelper.isBlank on it then decides between
		// uploading and stopping.
		try {
			content = HttpHelper.readStream(new FileInputStream(logFile), "UTF-8");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if (!TextHelper.isBlank(content)) {
			upload(content);
		} else {
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
