/*
 * Registration screen. It binds the mobile, code, password and invite fields, and sends every
 * click, plus the register button's touch events, to a single RegisterClickListener. It watches
 * focus on the mobile and password fields. Requesting a code and submitting the registration each
 * start a background thread that is given this activity, which exposes a RegisterHandler through
 * its handler field.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.LoadingDialog;

/**
 * 注册：手机号、短信验证码、密码和邀请码
 */
public class RegisterActivity extends BaseActivity {
	EditText mobileEdit;
	EditText codeEdit;
	EditText passwordEdit;
	EditText inviteEdit;
	Button codeButton;
	Button registerButton;
	ImageView passwordToggle;
	boolean passwordVisible = true;

	String mobile;
	String code = "";
	String inviteCode;
	int countdownSeconds = 60;

	AppContext appContext;
	LoadingDialog progressDialog;
	/**
	 * A field initializer runs when the activity object is built, so the handler exists before
	 * onCreate and before any thread started from here can use it.
	 */
	final Handler handler = new RegisterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		appContext = (AppContext) getApplication();

		mobileEdit = (EditText) findViewById(R.id.register_mobile_edit);
		codeEdit = (EditText) findViewById(R.id.code_input);
		passwordEdit = (EditText) findViewById(R.id.password_input);
		inviteEdit = (EditText) findViewById(R.id.register_invite_edit);
		codeButton = (Button) findViewById(R.id.code_button);
		registerButton = (Button) findViewById(R.id.register_button);
		passwordToggle = (ImageView) findViewById(R.id.password_toggle);

		// One listener instance is shared by all these views, and also receives the register
		// button's touch events.
		RegisterClickListener listener = new RegisterClickListener(this);
		findViewById(R.id.back_button).setOnClickListener(listener);
		codeButton.setOnClickListener(listener);
		registerButton.setOnClickListener(listener);
		registerButton.setOnTouchListener(listener);
		passwordToggle.setOnClickListener(listener);
		((TextView) findViewById(R.id.user_service)).setOnClickListener(listener);
		((TextView) findViewById(R.id.user_service_textview)).setOnClickListener(listener);

		// One focus listener instance serves both the mobile field and the password field.
		RegisterFocusListener focusListener = new RegisterFocusListener(this);
		mobileEdit.setOnFocusChangeListener(focusListener);
		passwordEdit.setOnFocusChangeListener(focusListener);
	}

	// 获取短信验证码
	final void requestCode(String mobile) {
		// Each call starts its own thread with the mobile number passed in, not the mobileEdit
		// text.
		new RegisterCodeThread(this, mobile).start();
	}

	// 提交注册
	final void register(String mobile, String password, String code, String inviteCode) {
		// A new dialog is created on each call and stored in progressDialog, replacing any earlier
		// reference.
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("正在注册");
		progressDialog.show();
		new RegisterThread(this, mobile, password, code, inviteCode).start();
	}
}
