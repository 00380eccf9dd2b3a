/*
 * Single callback for an action that takes no arguments and returns nothing.
 */
package com.valsano.smartbus.widget;

public interface OnActionListener {
	public void onAction();
}
