package com.valsano.smartbus.widget;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that only sets a fixed layout on creation.
 */
public class MainActivity extends Activity
{

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903066);
	}

}
