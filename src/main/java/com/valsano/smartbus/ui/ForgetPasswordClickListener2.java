/*
 * Drives the first step of password recovery: requesting an SMS code for the entered mobile, then
 * checking that code before moving on. Both actions require a mobile that is not blank and passes
 * TextHelper's phone check, and the next step also requires a non-empty code. Each action disables
 * its button before calling the activity, and ForgetPasswordHandler re-enables it when the reply
 * arrives.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class ForgetPasswordClickListener2 implements View.OnClickListener {
		
		ForgetPasswordClickListener2(ForgetPasswordActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			  Intent intent = new Intent();  
		      Bundle bundle = new Bundle();

			switch(v.getId()){
			case R.id.page_return_btn://返回
				activity.finish();
				break;
			case R.id.send_sms_btn://获取短信验证码
				// The mobile is stored untrimmed; only the blank test uses a trimmed copy, while
				// the phone check and the request use the raw text.
				activity.mobile = activity.mobileEdit.getText().toString();
				if (activity.mobile == null || activity.mobile.trim().equals("")) {
					ToastUtils.showToast(activity.getBaseContext(), "请输入手机号码！");
					activity.mobileEdit.requestFocus();
					return ;
				}
				if (!TextHelper.isPhoneNumber(activity.mobile)) {
					ToastUtils.showToast(activity.getBaseContext(), "请输入正确的手机号码！");
					activity.mobileEdit.requestFocus();
					return ;
				}
				// Disabling the button here blocks a second request while one is in flight; after
				// a successful send, the handler's countdown keeps it disabled.
				activity.sendCodeButton.setEnabled(false);
				activity.requestSmsCode(activity.mobile);
				break;
			case R.id.next_step_btn://下一步
				activity.mobile = activity.mobileEdit.getText().toString();
				if (activity.mobile == null || activity.mobile.trim().equals("")) {
					ToastUtils.showToast(activity.getBaseContext(), "请输入手机号码！");
					activity.mobileEdit.requestFocus();
					return ;
				}
				if (!TextHelper.isPhoneNumber(activity.mobile)) {
					ToastUtils.showToast(activity.getBaseContext(), "请输入正确的手机号码！");
					activity.mobileEdit.requestFocus();
					return ;
				}
				// The code is only tested for being exactly empty, so "  " passes and is sent
				// unchanged.
				activity.code = activity.codeEdit.getText().toString();
				if (activity.code.equals("")) {
					ToastUtils.showToast(activity.getBaseContext(), "请输入短信验证码！");
					activity.codeEdit.requestFocus();
					return ;
				}
				// The button stays disabled until a what 3, 2 or -1 reply re-enables it.
				activity.nextButton.setEnabled(false);
				activity.verifyCode(activity.mobile, activity.code);
				break;
			}
		}
		final ForgetPasswordActivity activity;
	}
