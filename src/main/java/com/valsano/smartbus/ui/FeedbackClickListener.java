/*
 * Validates and submits the feedback form, or closes the screen on the back button. The contact
 * must pass the QQ-number or phone-number check, and the trimmed content must not be empty; when a
 * check fails, the offending field takes focus and a toast explains the problem. On success the
 * submit button is disabled until FeedbackHandler re-enables it after the reply.
 */
package com.valsano.smartbus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valsano.smartbus.R;
import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class FeedbackClickListener implements View.OnClickListener {
		
		FeedbackClickListener(FeedbackActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			  Intent intent = new Intent();  
		      Bundle bundle = new Bundle();
			
			switch(v.getId()){
			case R.id.feedback_submit_btn://提交
				// The trimmed values are stored on the activity before validation, so they stay
				// there even when validation fails.
				activity.contact = activity.contactEdit.getText().toString().trim();
				activity.content = activity.contentEdit.getText().toString().trim();
				if(!TextHelper.isQqNumber(activity.contact) &&
					!TextHelper.isPhoneNumber(activity.contact)){
					activity.contactEdit.requestFocus();
					ToastUtils.showToast(activity.getBaseContext(), "联系方式为手机号码或QQ号！");
					return ;
				}
				if(activity.content.equals("")){
					activity.contentEdit.requestFocus();
					ToastUtils.showToast(activity.getBaseContext(), "反馈信息不能为空！");
					return ;
				}
				activity.submitButton.setEnabled(false);
				activity.submitFeedback(activity.content, activity.contact);
				break;
			case R.id.page_return_btn://返回
				activity.finish();
				break;
			}
		}
		
		final FeedbackActivity activity;
	}
