/*
 * Changes the login password. One click listener serves back and submit. modifyPassword shows a
 * submitting dialog, then starts PasswordThread with the old and new passwords.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

/**
 * 修改登录密码
 */
public class MyPasswordActivity extends BaseActivity {
	EditText etOldPassword;
	EditText etNewPassword;
	EditText etConfirmPassword;
	Button btnCommit;
	String oldPassword;
	String newPassword;
	String confirmPassword;
	Base result;
	User.Data user;
	LoadingDialog loadingDialog;
	/**
	 * Created as a field initializer, so it exists before onCreate and before any thread starts.
	 */
	final Handler handler = new PasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_password);
		// Login info is read once at creation.
		user = ((AppContext) getApplication()).getLoginInfo();
		etOldPassword = (EditText) findViewById(R.id.password_input);
		etNewPassword = (EditText) findViewById(R.id.new_password_edit);
		etConfirmPassword = (EditText) findViewById(R.id.confirm_password_edit);
		btnCommit = (Button) findViewById(R.id.btnPasswordCommit);

		PasswordClickListener listener = new PasswordClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(listener);
		btnCommit.setOnClickListener(listener);
	}

	final void modifyPassword(String oldPassword, String newPassword) {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在提交");
		loadingDialog.show();
		new PasswordThread(this, oldPassword, newPassword).start();
	}
}
