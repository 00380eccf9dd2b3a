/*
 * Shows "V" plus the package version name and routes six views to one MySetClickListener. It hides
 * logout when no user is logged in, and showLogoutDialog hands logout to UIHelper.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.core.UIHelper;

/**
 * 设置：版本更新、关于我们、问题反馈、常见问题、退出登录
 */
public class MySetActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_set);
		AppContext appContext = (AppContext) getApplication();
		((TextView) findViewById(R.id.version)).setText("V" + appContext.getPackageInfo().versionName);

		MySetClickListener listener = new MySetClickListener(this);
		int[] ids = { R.id.btn_back, R.id.layout_version, R.id.layout_about, R.id.layout_phone, R.id.layout_faq, R.id.btn_logout };
		for (int id : ids) {
			findViewById(id).setOnClickListener(listener);
		}
		// The logout button is hidden, not removed, so it keeps its listener.
		if (!appContext.isLogin()) {
			findViewById(R.id.btn_logout).setVisibility(View.GONE);
		}
	}

	final void showLogoutDialog() {
		UIHelper.Logout(this);
	}
}
