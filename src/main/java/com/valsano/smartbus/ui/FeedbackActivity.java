/*
 * Feedback form. It loads the login data and sends back and submit clicks to
 * FeedbackClickListener. submitFeedback starts FeedbackThread in the background, and
 * FeedbackHandler receives its result through the handler field.
 */
package com.valsano.smartbus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.valsano.smartbus.AppContext;
import com.valsano.smartbus.R;
import com.valsano.smartbus.entity.User;

/**
 * 问题反馈：联系方式（手机号或QQ号）和反馈内容
 */
public class FeedbackActivity extends BaseActivity {
	EditText contactEdit;
	EditText contentEdit;
	Button submitButton;
	String contact;
	String content;
	User.Data userData;
	/**
	 * Built during construction on the main thread, so FeedbackThread can post results that run on
	 * the UI thread.
	 */
	final Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		userData = ((AppContext) getApplication()).getLoginInfo();
		contactEdit = (EditText) findViewById(R.id.feedback_contact_edit);
		contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
		submitButton = (Button) findViewById(R.id.feedback_submit_btn);

		FeedbackClickListener listener = new FeedbackClickListener(this);
		findViewById(R.id.page_return_btn).setOnClickListener(listener);
		submitButton.setOnClickListener(listener);
	}

	// FeedbackThread 按位置收内容、联系方式
	final void submitFeedback(String content, String contact) {
		// The order matches the parameter order here, content then contact, so swapping the
		// arguments would send the contact as the content.
		new FeedbackThread(this, content, contact).start();
	}
}
