// Switch of the WeChat stand-in (not part of the WeChat SDK): WeChat counts as not installed until a test or the device
// marks it installed (the device does at its start); sent pay requests are recorded, and each is answered unpaid.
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
