/*
 * Key listener for a dialog: key code 4 (Back) ends the whole process, and returning false leaves
 * every other key to default handling.
 */
package com.valsano.smartbus.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitOnBackListener implements DialogInterface.OnKeyListener {

	final UpdateManager updater;

	ExitOnBackListener(UpdateManager updater) {
		this.updater = updater;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == 4)
			System.exit(0);
		return false;
	}
}
