/*
 * Gets one notification for an open change and another for a close change.
 */
package com.valsano.smartbus.widget;

public interface AttentionActionListener {
	void onOpen();
	void onClose();
}
