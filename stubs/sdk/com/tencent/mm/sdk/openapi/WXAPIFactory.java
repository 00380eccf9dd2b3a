// Stand-in for the WeChat SDK (billing): WeChat counts as installed unless WeChatStandIn says otherwise; a pay request is
// answered as WeChat answers an app, by opening the app's wxapi.WXPayEntryActivity with no result code, which that screen
// reports as unpaid (-2). Nothing here reports paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	/**
	 * Ignores checkSignature, which WeChat's SDK uses to verify WeChat's signature.
	 */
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
				Context app = context.getApplicationContext();
				app.startActivity(new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity")
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}
		};
	}
}
