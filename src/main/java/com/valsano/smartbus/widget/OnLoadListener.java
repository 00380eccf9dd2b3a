/*
 * Callback whose only method asks the listener to retry.
 */
package com.valsano.smartbus.widget;

public interface OnLoadListener
{
	void onRetry();
}
