/*
 * Screen that sets its layout and then defers creating passwordView until the root view's posted
 * task runs, which happens after the current layout pass. add and remove take a View and delegate
 * straight to passwordView.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;

public class BindingPhoneSecondActivity extends BaseActivity {
	private com.jungly.gridpasswordview.a.a passwordView;

	private boolean autoShowKeyboard = true;

	private boolean autoHideOnFinish = true;
	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903047);
		appContext = (AppContext) getApplication();
		// 布局完成后再创建密码输入
		findViewById(R.id.binding_root).post(new SetupPasswordViewTask(this));
	}
	
	/**
	 * Called only from SetupPasswordViewTask; until it has run, passwordView is null and add or
	 * remove would throw.
	 */
	final void setupPasswordView() {
		passwordView = new com.jungly.gridpasswordview.a.a(BindingPhoneSecondActivity.this)
		.a(findViewById(R.id.password_container))
		.a(R.id.content_background,
				2130903162, new PasswordInputListener(BindingPhoneSecondActivity.this));
		passwordView.b();
	}

	public void add(View v) {
		passwordView.b();
	}

	public void remove(View v) {
		passwordView.remove();
	}
}
