// Stand-in for the WeChat SDK (billing): WeChat counts as not installed, so no pay request leaves and no pay result ever comes back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean isWXAppInstalled() {
				return WeChatStandIn.installed;
			}

			public boolean isWXAppSupportAPI() {
				return WeChatStandIn.installed;
			}

			public boolean registerApp(String appId) {
				return true;
			}

			public boolean sendReq(PayReq req) {
				if (!WeChatStandIn.installed) {
					return false;
				}
				WeChatStandIn.sent.add(req);
				return true;
			}
		};
	}
}
