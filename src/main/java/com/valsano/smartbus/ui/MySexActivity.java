/*
 * Saves the user's sex choice. Both options share one MySexClickListener. saveSex shows a
 * submitting dialog, then starts SexSaveThread.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.Base;
import com.valsano.smartbus.entity.User;
import com.valsano.smartbus.widget.LoadingDialog;

/**
 * 修改性别："1" 女，"2" 男，结果码 5 带回 "sexname"
 */
public class MySexActivity extends BaseActivity {
	User.Data user;
	Base result;
	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_sex);
		user = ((AppContext) getApplication()).getLoginInfo();
		MySexClickListener listener = new MySexClickListener(this);
		findViewById(R.id.sex_woman).setOnClickListener(listener);
		findViewById(R.id.sex_man).setOnClickListener(listener);
	}

	final void saveSex(String sexValue, String sexName) {
		progressDialog = new LoadingDialog(this);
		progressDialog.setMessage("正在提交");
		progressDialog.show();
		// Only the value goes to the thread; the display name goes to the handler.
		new SexSaveThread(this, sexValue, new SexSaveHandler(this, sexName)).start();
	}
}
