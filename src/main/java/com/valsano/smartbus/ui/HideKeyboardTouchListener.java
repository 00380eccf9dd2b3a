/*
 * On any touch it hides the soft keyboard for the input field's window, closes the activity's
 * panels and makes the input unfocusable; it returns false, so the touched view still handles the
 * event.
 */
package com.valsano.smartbus.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * 隐藏键盘
 * */
class HideKeyboardTouchListener implements View.OnTouchListener {

    /**构造函数*/
	private final ShowNewActivity activity;
    HideKeyboardTouchListener(ShowNewActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.inputEdit.getWindowToken(), 0);
		
		activity.hideAllPanels();
		activity.inputEdit.setFocusable(false);
		return false;
	}

}
