/*
 * Runs the update flow on one shared instance. checkUpdate records the context and installed
 * version code and starts a check thread whose handler decides what to show. Dialogs and download
 * state all live in fields of that instance, so a new check replaces the context and dialog of the
 * one before. startDownload shows a progress dialog, resets the cancel flag and starts a download
 * task reporting through downloadHandler; installApk then opens apkPath with the package
 * installer.
 */
package com.valsano.smartbus.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valsano.smartbus.entity.Update;

import java.io.File;

/**
 * 版本更新：检查新版本，提示更新，下载并安装
 */
public class UpdateManager {

	private static UpdateManager instance;

	Context context;
	Dialog dialog;
	Dialog progressDialog;
	Update update;
	Update.UpdateModel config;
	int currentVersion;
	int progress;
	String downloadUrl;
	String updateContent;
	String description;
	String requirement;
	String downloadedSize;
	String totalSize;
	String updateDir;
	String apkPath;
	String tmpPath;
	/**
	 * Reset to false in startDownload before the download thread starts.
	 */
	boolean cancelled;
	ProgressBar progressBar;
	TextView progressText;
	Handler downloadHandler;

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * 检查新版本；manual 为用户手动检查，会显示检查中和检查结果
	 */
	public void checkUpdate(Context context, boolean manual) {
		this.context = context;
		try {
			// If the package cannot be found the version falls back to 0.
			currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			currentVersion = 0;
		}
		if (manual) {
			// Manual checks show an indeterminate, cancelable progress dialog; automatic checks
			// leave dialog null so nothing shows while checking.
			dialog = ProgressDialog.show(context, null, "正在检测，请稍后...", true, true);
		} else {
			dialog = null;
		}
		new UpdateCheckThread(this, new UpdateCheckHandler(this, manual)).start();
	}

	/**
	 * 有新版本：显示更新内容；强制更新时不能取消，按返回键退出
	 */
	void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("软件版本更新");
		builder.setMessage(updateContent);
		builder.setPositiveButton("立即更新", new UpdateRetryListener(this));
		// Only the exact string "1" gives a dialog without the later button that cannot be
		// cancelled, with a key listener handling back instead.
		if ("1".equals(requirement)) {
			builder.setCancelable(false);
			builder.setOnKeyListener(new ExitOnBackListener(this));
		} else {
			builder.setNegativeButton("以后再说", new UpdateDismissListener(this));
		}
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * 0：已是最新版本；1：无法获取版本信息
	 */
	void showCheckResult(int result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("系统提示");
		// Any value other than 0 shows the failure text.
		builder.setMessage(result == 0 ? "您当前已经是最新版本" : "无法获取版本更新信息");
		builder.setPositiveButton("确定", new DismissListener());
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * 显示下载进度并开始下载
	 */
	void startDownload() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(30, 20, 30, 20);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// Max 100, so progress values are percentages.
		progressBar.setMax(100);
		progressText = new TextView(context);
		layout.addView(progressBar);
		layout.addView(progressText);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("正在下载新版本");
		builder.setView(layout);
		builder.setNegativeButton("取消", new UpdateCancelListener(this));
		builder.setOnCancelListener(new CancelDismissListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		// Flag and handler are set before the thread starts so the task never sees the state of an
		// earlier download.
		cancelled = false;
		downloadHandler = new DownloadHandler(this);
		new Thread(new DownloadTask(this)).start();
	}

	/**
	 * 安装下载好的APK
	 */
	void installApk() {
		File apkFile = new File(apkPath);
		// Does nothing if the file is absent.
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
