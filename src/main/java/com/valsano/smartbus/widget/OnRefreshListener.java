/*
 * Callback whose only method asks the listener to refresh.
 */
package com.valsano.smartbus.widget;

public interface OnRefreshListener
{
	void onRefresh();
}
