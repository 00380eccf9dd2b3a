/*
 * CheckBox used as an on/off switch; checkSwitchState clears the polling flag and asks the view to
 * recompute its drawable state.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 开关按钮：选中为开，未选中为关
 */
public class CheckSwitchButton extends CheckBox
{
	boolean polling;

	public CheckSwitchButton(Context context)
	{
		super(context);
	}

	public CheckSwitchButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	void checkSwitchState()
	{
		polling = false;
		refreshDrawableState();
	}
}
