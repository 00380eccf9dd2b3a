/*
 * Validates the amount typed into an EditText before confirming a dialog. For type 1 or 2, blank
 * or non-positive input shows a toast and stops; otherwise the dialog is dismissed and
 * InputConfirmClick19Task hands the raw text to the listener 200 ms later.
 */
package com.valsano.smartbus.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.valsano.smartbus.util.TextHelper;
import com.valsano.smartbus.util.ToastUtils;

class InputConfirmClick19 implements View.OnClickListener {

    private final Dialog.DialogClickListener dialogClickListener;
    private final int type;
    private final EditText etToast;
    private final Context context;
    private final android.app.Dialog dialog;

    InputConfirmClick19(EditText etToast, int type, Context context, android.app.Dialog dialog, Dialog.DialogClickListener dialogClickListener) {
        this.etToast = etToast;
        this.type = type;
        this.context = context;
        this.dialog = dialog;
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public void onClick(View view) {
        String iNum = etToast.getText().toString();
        // Only types 1 and 2 are checked, each with its own messages; any other type skips
        // validation, so even blank text reaches confirm.
        if (type == 1) {
            if (TextHelper.isBlank(iNum)) {
                ToastUtils.showToast(context, "请输入需购买金币的金额");
                return;
            } else if (parseAmount(iNum) <= 0) {
                ToastUtils.showToast(context, "金额不能为0");
                return;
            }
        } else if (type == 2) {
            if (TextHelper.isBlank(iNum)) {
                ToastUtils.showToast(context, "请输入充值金额");
                return;
            } else if (parseAmount(iNum) <= 0) {
                ToastUtils.showToast(context, "充值金额不能小于0");
                return;
            }
        }
        // Reached only after validation passes; the listener receives the unparsed string, not the
        // number.
        dialog.dismiss();
        Handler handler = new Handler();
        handler.postDelayed(new InputConfirmClick19Task(dialogClickListener,iNum,dialog), 200);
    }

    /**
     * Unparsable text yields 0 and fails the positive check: "12.5" gives 12.5 and passes, "abc"
     * gives 0 and is rejected.
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
