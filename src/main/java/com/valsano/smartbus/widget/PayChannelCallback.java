/*
 * Receives the text that InputDialogClickListener submits from an input dialog.
 */
package com.valsano.smartbus.widget;

public interface PayChannelCallback
{
	void onTextSubmit(String text);
}
