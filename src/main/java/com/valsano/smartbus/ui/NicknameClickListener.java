/*
 * Validates the nickname typed in MyNicknameActivity and, if it passes, disables the commit button
 * and calls modifyNickname; back closes the screen.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.ToastUtils;

import java.io.UnsupportedEncodingException;

class NicknameClickListener implements View.OnClickListener {
	final MyNicknameActivity activity;

	NicknameClickListener(MyNicknameActivity myNicknameActivity) {
		this.activity = myNicknameActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.btnBack:
			activity.finish();
			break;
		case R.id.btnCommit:
			activity.nickname = activity.etNickname.getText().toString();
			// The nickname is not trimmed, so spaces count toward its length.
			if (activity.nickname.equals("")) {
				ToastUtils.showToast(activity.getBaseContext(), "请输入昵称！");
				activity.etNickname.requestFocus();
				break;
			}
			// length is counted in GB2312 bytes, so a Chinese character counts as two
			int len = 0;
			try {
				// If GB2312 is unavailable, len stays 0 and the range check below rejects the
				// nickname.
				len = activity.nickname.getBytes("GB2312").length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Example: two Chinese characters give 4 bytes and pass, six give 12 and fail, and a
			// single ASCII letter gives 1 and fails.
			if (len < 4 || len > 10) {
				ToastUtils.showToast(activity.getBaseContext(),
						"请设置4到10个字符的昵称！");
				activity.etNickname.requestFocus();
				break;
			}
			activity.btnCommit.setEnabled(false);
			activity.modifyNickname(activity.nickname);
			break;
		}
	}
}
