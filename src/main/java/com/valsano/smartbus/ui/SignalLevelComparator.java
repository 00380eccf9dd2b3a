/*
 * Orders Wi-Fi scan results by the absolute value of their signal level, compared as decimal text
 * rather than as numbers.
 */
package com.valsano.smartbus.ui;

import android.net.wifi.ScanResult;

import java.util.Comparator;

class SignalLevelComparator implements Comparator<ScanResult> {

	final BaseWebActivity activity;

	SignalLevelComparator(BaseWebActivity activity) {
		this.activity = activity;
	}

	public int compareLevel(ScanResult arg0, ScanResult arg1) {
		int a = arg0.level;
		int b = arg1.level;
		String s = String.valueOf(Math.abs(a));
		String s1 = String.valueOf(Math.abs(b));
		// Example: levels -100 and -45 become "100" and "45"; '1' sorts before '4', so -100 comes
		// first.
		return s.compareTo(s1);
	}

	@Override
	public int compare(ScanResult arg0, ScanResult arg1) {
		return compareLevel(arg0, arg1);
	}
}
