/*
 * Focus listener for the registration screen; onFocusChange takes no action for any view or focus
 * state.
 */
package com.valsano.smartbus.ui;

import android.view.View;

class RegisterFocusListener implements View.OnFocusChangeListener {
	final RegisterActivity activity;

	RegisterFocusListener(RegisterActivity ra) {
		this.activity = ra;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
}
