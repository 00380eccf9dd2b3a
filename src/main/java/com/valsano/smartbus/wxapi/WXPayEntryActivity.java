// WeChat pay result screen: passes the pay result on to the pay screens' receivers (unpaid -2 unless the opener gives another code).
package com.valsano.smartbus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXPayEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without an errCode extra, the result sent is the user-cancel code.
		int errCode = getIntent().getIntExtra("errCode", BaseResp.ErrCode.ERR_USER_CANCEL);
		Intent result = new Intent("");
		result.putExtra("", errCode);
		result.putExtra("errCode", errCode);
		// The result goes out as a broadcast, and the screen finishes at once without showing
		// anything.
		sendBroadcast(result);
		finish();
	}
}
