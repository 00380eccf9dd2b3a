/*
 * Runnable that, when run, calls setupPasswordView on BindingPhoneSecondActivity. Whoever posts it
 * picks the thread and the moment.
 */
package com.valsano.smartbus.ui;

/**
 * 布局完成后创建支付密码输入框
 */
class SetupPasswordViewTask implements Runnable {
	final BindingPhoneSecondActivity activity;

	SetupPasswordViewTask(BindingPhoneSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setupPasswordView();
	}
}
