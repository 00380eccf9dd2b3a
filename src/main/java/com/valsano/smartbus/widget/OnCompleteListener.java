/*
 * Callback signalling that something has completed, with no result.
 */
package com.valsano.smartbus.widget;

public interface OnCompleteListener
{
	void onComplete();
}
