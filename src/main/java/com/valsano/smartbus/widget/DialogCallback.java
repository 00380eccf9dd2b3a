/*
 * Callbacks for dialog outcomes; the text passed to onConfirm may be empty.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;

public interface DialogCallback
{
	void onDismiss();
	void onConfirm(String text, Dialog dialog);
	void onCancel();
}
