/*
 * Receives UpdateCheckThread's result on the handler's thread. manualCheck marks a check the user
 * started: it dismisses the pending dialog and reports either no newer version (0) or a failed
 * check (1). An automatic check shows nothing unless a newer version exists. In that case it
 * copies the download URL, content, description and requirement into UpdateManager before showing
 * the update dialog.
 */
package com.valsano.smartbus.core;

import android.os.Handler;
import android.os.Message;

import com.valsano.smartbus.entity.Update;

class UpdateCheckHandler extends Handler {

	final UpdateManager updater;
	private final boolean manualCheck;

	UpdateCheckHandler(UpdateManager updater, boolean checkUpdate) {
		this.updater = updater;
		manualCheck = checkUpdate;
	}

	@Override
	public void handleMessage(Message msg) {
		// Acts only when no dialog exists or it is still showing, so a result arriving after the
		// user closed the dialog is ignored.
		if (updater.dialog == null || updater.dialog.isShowing()) {
			if (manualCheck && updater.dialog != null) {
				updater.dialog.dismiss();
				updater.dialog = null;
			}
			if (msg.what == 1) {
				updater.update = (Update) msg.obj;
				updater.config = updater.update.config;
				if (updater.update != null && updater.config != null)
					if (updater.currentVersion < updater.config.getApp_vesion()) {
						updater.downloadUrl = updater.config.getApp_url();
						updater.updateContent = updater.config
								.getApp_updatecontent().replace("\\n", "\n");
						updater.description = updater.config.getApp_desc();
						updater.requirement = updater.config.getApp_requst();
						updater.showUpdateDialog();
					} else if (manualCheck)
						updater.showCheckResult(0);
			} else if (manualCheck)
				updater.showCheckResult(1);
		}
	}

}
