/*
 * Callback that receives the letter currently picked on a letter index.
 */
package com.valsano.smartbus.citylist;

public abstract interface OnLetterChangedListener {
	public abstract void onLetterChanged(String letter);
}
