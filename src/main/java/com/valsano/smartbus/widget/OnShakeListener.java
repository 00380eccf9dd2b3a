/*
 * ShakeDetector calls this once for each reading that counts as a shake.
 */
package com.valsano.smartbus.widget;

public interface OnShakeListener
{
	public void onShake();
}
