// Test switch of the WeChat stand-in (not part of the WeChat SDK): WeChat counts as installed unless a test marks it not
// installed; sent pay requests are recorded, and each is answered unpaid.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class WeChatStandIn {
	static boolean installed = true;
	public static final List<PayReq> sent = new ArrayList<PayReq>();

	public static void setInstalled(boolean value) {
		installed = value;
	}
}
