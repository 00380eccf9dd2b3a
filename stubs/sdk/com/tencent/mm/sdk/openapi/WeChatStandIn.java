// Test-only switch of the WeChat stand-in (not part of the WeChat SDK): a test may mark WeChat installed; sent pay requests are only recorded.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class WeChatStandIn {
	static boolean installed;
	public static final List<PayReq> sent = new ArrayList<PayReq>();

	public static void setInstalled(boolean value) {
		installed = value;
	}
}
