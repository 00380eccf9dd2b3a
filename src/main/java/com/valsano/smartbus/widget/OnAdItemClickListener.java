/*
 * Callback that receives a page position through onPageSelected.
 */
package com.valsano.smartbus.widget;

public interface OnAdItemClickListener
{

	void onPageSelected(int position);

}
