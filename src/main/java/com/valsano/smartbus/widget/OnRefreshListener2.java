/*
 * Despite its name, its only method is onClose, which takes no arguments.
 */
package com.valsano.smartbus.widget;

public interface OnRefreshListener2
{
	void onClose();
}
