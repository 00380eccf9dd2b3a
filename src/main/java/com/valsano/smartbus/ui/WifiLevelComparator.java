/*
 * Orders scan results by the absolute value of their signal level, smallest first.
 */
package com.valsano.smartbus.ui;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class WifiLevelComparator implements Comparator<ScanResult> {
	final WifiFloatActivity activity;

	WifiLevelComparator(WifiFloatActivity activity) {
		this.activity = activity;
	}

	public int compare(ScanResult lhs, ScanResult rhs) {
		int order1 = Math.abs(lhs.level);
		int order2 = Math.abs(rhs.level);
		// Levels are negative dBm, so -45 sorts before -70 because 45 < 70, putting stronger
		// signals first.
		return order1 < order2 ? -1 : (order1 == order2 ? 0 : 1);
	}
}
