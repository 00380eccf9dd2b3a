/*
 * Centered dialog built from a fixed theme and layout that shows a loading message which can be
 * changed later. The window behind it is not dimmed and the dialog is fully opaque.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valsano.smartbus.R;

public class LoadingDialog extends Dialog
{
	private Context context = null;
	private WindowManager.LayoutParams params;
	private LayoutInflater inflater;
	private TextView messageView;

	public LoadingDialog(Context context)
	{
		super(context, 2131492866);
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(2130903173, null);
		messageView = (TextView) view.findViewById(R.id.loading_message);
		setContentView(view);
		// The window attributes are read, edited and written back with setAttributes, because
		// editing the fields alone does not apply them to the window.
		params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.dimAmount = 0.0f;
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
	}

	public void setMessage(String msg)
	{
		messageView.setText(msg);
	}
}
