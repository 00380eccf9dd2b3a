/*
 * Checks the number typed into a dialog before passing it on. Type 1 checks the amount against a
 * balance, type 2 only checks that it is present and positive, and any other type skips the
 * checks. When the input passes, the dialog is dismissed and the callback's onConfirm gets the raw
 * text 200 ms later through DelayedConfirmRunnable.
 */
package com.valsano.smartbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class AmountCheckClickListener implements View.OnClickListener
{
	private final EditText input;
	private final int type;
	private final String balance;
	private final Context context;
	private final DialogCallback callback;
	private final Dialog dialog;

	AmountCheckClickListener(EditText input, int type, String balance,
			Context context, Dialog dialog, DialogCallback callback)
	{
		this.input = input;
		this.type = type;
		this.balance = balance;
		this.context = context;
		this.dialog = dialog;
		this.callback = callback;
	}

	public void onClick(View v)
	{
		String ss = input.getText().toString();
		if (type == 1)
		{
			// The checks run blank first, then above the balance, then not positive. With balance
			// "50", input "60" fails the second check, and "0" passes that one but fails the next.
			if (TextHelper.isBlank(ss))
			{
				ToastUtils.showToast(context, "请输入需兑换成金币的钻石数量");
				return;
			}
			else if (Long.parseLong(ss) > Long.parseLong(balance))
			{
				ToastUtils.showToast(context, "兑换数量不得多于当前剩余");
				return;
			}
			else if (Long.parseLong(ss) <= 0)
			{
				ToastUtils.showToast(context, "钻石数量不能为0");
				return;
			}
		}
		else if (type == 2)
		{
			if (TextHelper.isBlank(ss))
			{
				ToastUtils.showToast(context, "请输入需购买金额");
				return;
			}
			else if (Long.parseLong(ss) <= 0)
			{
				ToastUtils.showToast(context, "购买金额不能小于0");
				return;
			}
		}
		dialog.dismiss();
		Handler handler = new Handler();
		handler.postDelayed(new DelayedConfirmRunnable(this, callback, ss,dialog), 200);
	}
}
