// Stand-in for the Alipay SDK (billing): every payment answers unpaid (status 6001) unless a test sets another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static String standInStatus = "6001";

	public static void setStandInResultStatus(String status) {
		standInStatus = status;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * No payment is made; the real call blocks while the user pays.
	 */
	public String pay(String orderInfo) {
		return "resultStatus={" + standInStatus + "};memo={};result={}";
	}
}
