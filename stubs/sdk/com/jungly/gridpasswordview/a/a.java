// Stand-in for the six-digit password box helper (name as the app refers to it): a(container), a(backgroundId, layoutId, listener), b() shows, remove() hides.
package com.jungly.gridpasswordview.a;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class a {
	private static final int LENGTH = 6;

	private final Activity activity;
	private ViewGroup container;
	private View panel;
	private l listener;

	public a(Activity activity) {
		this.activity = activity;
	}

	public a a(View container) {
		this.container = (ViewGroup) container;
		return this;
	}

	public a a(int backgroundId, int layoutId, l listener) {
		this.listener = listener;
		View root = null;
		try {
			root = LayoutInflater.from(activity).inflate(layoutId, container, false);
		} catch (RuntimeException e) {
			root = null;
		}
		ViewGroup host = null;
		if (root != null && root.findViewById(backgroundId) instanceof ViewGroup) {
			host = (ViewGroup) root.findViewById(backgroundId);
		} else if (root instanceof ViewGroup) {
			host = (ViewGroup) root;
		}
		if (host == null) {
			host = new LinearLayout(activity);
			root = host;
		}
		host.addView(newInput(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		panel = root;
		return this;
	}

	private EditText newInput() {
		final EditText input = new EditText(activity);
		input.setHint("请输入6位数字密码");
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
		input.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				String password = s.toString();
				if (listener == null) {
					return;
				}
				listener.onChanged(password);
				if (password.length() == LENGTH) {
					listener.onFinished(password);
				}
			}
		});
		return input;
	}

	public void b() {
		if (panel != null && panel.getParent() == null && container != null) {
			container.addView(panel);
		}
	}

	public void remove() {
		if (panel != null && panel.getParent() != null) {
			((ViewGroup) panel.getParent()).removeView(panel);
		}
	}
}
