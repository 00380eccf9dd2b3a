/*
 * Edits the user's nickname. onCreate fills the field from the "nickname" extra, and
 * modifyNickname shows a submitting dialog, then starts NicknameThread with NicknameHandler.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

/**
 * 修改昵称。额外参数 "nickname" 为当前昵称，"Activity" 为来源页面
 */
public class MyNicknameActivity extends BaseActivity {
	EditText etNickname;
	Button btnCommit;
	String nickname;
	String fromActivity;
	Base result;
	User.Data user;
	AppContext appContext;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_nickname);
		appContext = (AppContext) getApplication();
		user = appContext.getLoginInfo();
		// Null when the extra is absent.
		fromActivity = getIntent().getStringExtra("Activity");

		etNickname = (EditText) findViewById(R.id.et_my_nickname);
		btnCommit = (Button) findViewById(R.id.btnCommit);
		String old = getIntent().getStringExtra("nickname");
		// Without an old nickname the field stays empty; otherwise the cursor is placed after the
		// last character.
		if (old != null) {
			etNickname.setText(old);
			etNickname.setSelection(old.length());
		}

		NicknameClickListener listener = new NicknameClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(listener);
		btnCommit.setOnClickListener(listener);
	}

	final void modifyNickname(String nickname) {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在提交");
		loadingDialog.show();
		new NicknameThread(this, new NicknameHandler(this)).start();
	}
}
