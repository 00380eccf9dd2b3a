/*
 * Verifies the current phone number and password before the number can be changed. One click
 * listener serves the back, submit and password-visibility buttons. login shows a dialog and runs
 * MyMobileFetchThread with MyMobileHandler. The result of the second step comes back through
 * onActivityResult and is passed on.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valsano.smartbus.R;
import com.valsano.smartbus.widget.LoadingDialog;

/**
 * 更换手机号第一步：用原手机号和密码验证身份，再进入绑定新号码页面
 */
public class MyMobileActivity extends BaseActivity {
	EditText etMobile;
	EditText etPassword;
	Button btnLogin;
	ImageView btnVisible;
	/**
	 * The password starts hidden; the visibility button toggles it through the shared listener.
	 */
	boolean passwordHidden = true;
	String mobile;
	String password;
	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mobile);
		etMobile = (EditText) findViewById(R.id.phone_input);
		etPassword = (EditText) findViewById(R.id.password_input);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		btnVisible = (ImageView) findViewById(R.id.visible_btn);

		MobileActivityClickListener listener = new MobileActivityClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(listener);
		btnLogin.setOnClickListener(listener);
		btnVisible.setOnClickListener(listener);
	}

	final void login(String mobile, String password, boolean remember) {
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("正在验证");
		// The dialog is shown before the thread starts, so it exists when results arrive.
		progressDialog.show();
		new MyMobileFetchThread(this, mobile, password, new MyMobileHandler(this)).start();
	}

	/**
	 * 新号码绑定成功（请求码 22，结果码 1）后，以结果码 6 把 "mobile" 交回个人资料页
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 22 && resultCode == 1 && data != null) {
			setResult(6, data);
			finish();
		}
		// super is called for every request and result, not just the forwarded one.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
